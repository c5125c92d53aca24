/*
 * Delivers alarm list request results to the page behind AlarmTypeController, which it reaches
 * through the presenter's callback. Success passes the whole AlarmListBean, and every failure path
 * ends in onAlarmFail, which carries no detail.
 */
package app.alarm.presenter;

import app.alarm.controller.AlarmTypeController;
import app.data.request.base.RequestCallback;
import com.calnolor.AIConstructionSite.page.alarm.callback.IGetAlarmTypeCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmListBean;

public class AlarmTypeRequestCallback implements RequestCallback {

    public final AlarmTypePresenter presenter;

    public AlarmTypeRequestCallback(AlarmTypePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object obj) {
        AlarmListBean infoBean = (AlarmListBean) obj;
        // A null body is reported through onAlarmFail so the caller still gets an answer.
        if (null != infoBean) {
            AlarmTypePresenter.Callback callback = presenter.callback;
            if (null != callback) {
                IGetAlarmTypeCallback typeCallback = ((AlarmTypeController) callback).callback;
                if (null != typeCallback) {
                    typeCallback.onAlarmSuccess(infoBean);
                }
            }
        } else {
            // onFailure ignores both of its arguments, so the values passed here have no effect.
            onFailure(0, "");
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        AlarmTypePresenter.Callback callback = presenter.callback;
        if (null != callback) {
            IGetAlarmTypeCallback typeCallback = ((AlarmTypeController) callback).callback;
            if (null != typeCallback) {
                // Nothing is reported when the presenter or the controller has no callback set.
                typeCallback.onAlarmFail();
            }
        }
    }
}
