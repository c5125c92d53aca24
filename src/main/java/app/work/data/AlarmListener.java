/*
 * Passes the result of an alarm list request to the page callback held by an AlarmViewModel, which
 * it reaches through the holder. Both paths read holder.callback when the response arrives. A
 * callback that is swapped or nulled on the holder therefore takes effect for responses still
 * pending. Success sends the whole bean, while failure drops the code and message and calls
 * onAlarmFail with no arguments.
 */
package app.work.data;

import app.data.request.base.RequestCallback;
import app.work.viewmodel.AlarmViewModel;
import com.calnolor.AIConstructionSite.page.work.callback.IGetAlarmCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmListBean;

public class AlarmListener implements RequestCallback {
    public final AlarmHolder holder;

    public AlarmListener(AlarmHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        AlarmListBean bean = (AlarmListBean) response;
        if (bean == null) {
            return;
        }
        AlarmHolder.AlarmCallback callback = this.holder.callback;
        if (callback == null) {
            return;
        }
        // holder.callback must be an AlarmViewModel, or this cast throws ClassCastException.
        IGetAlarmCallback pageCallback = ((AlarmViewModel) callback).callback;
        if (pageCallback != null) {
            pageCallback.onAlarmSuccess(bean);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        AlarmHolder.AlarmCallback callback = this.holder.callback;
        if (callback == null) {
            return;
        }
        IGetAlarmCallback pageCallback = ((AlarmViewModel) callback).callback;
        if (pageCallback != null) {
            pageCallback.onAlarmFail();
        }
    }
}
