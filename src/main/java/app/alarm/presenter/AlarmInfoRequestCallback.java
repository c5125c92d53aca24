/*
 * Turns the outcome of an alarm info request into page callbacks. It casts the presenter's
 * callback to AlarmInfoController and uses that controller's callback field. When the presenter
 * has no callback, nothing is reported.
 */
package app.alarm.presenter;

import android.text.TextUtils;

import app.alarm.controller.AlarmInfoController;
import app.data.request.base.RequestCallback;
import com.calnolor.AIConstructionSite.page.alarm.callback.IGetAlarmInfoCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmInfoBean;

/**
 * 请求后 callback
 */
public class AlarmInfoRequestCallback implements RequestCallback {

    public final AlarmInfoPresenter presenter;

    public AlarmInfoRequestCallback(AlarmInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object obj) {
        AlarmInfoBean infoBean = (AlarmInfoBean) obj;
        AlarmInfoPresenter.Callback callback = presenter.callback;
        if (null != callback) {
            if (null != infoBean) {
                // A code of "0" counts as success and passes the result, which may be null, to the
                // page. Any other code passes the server message through notifyInfoFail.
                if (TextUtils.equals(infoBean.getCode(), "0")) {
                    AlarmInfoBean.ResultBean result = infoBean.getResult();
                    IGetAlarmInfoCallback infoCallback = ((AlarmInfoController) presenter.callback).callback;
                    if (null != infoCallback) {
                        infoCallback.onAlarmInfoSuccess(result);
                    }
                } else {
                    ((AlarmInfoController) presenter.callback).notifyInfoFail(infoBean.getMsg());
                }
            } else {
                // A null body is reported as a failure with empty text.
                IGetAlarmInfoCallback infoCallback = ((AlarmInfoController) callback).callback;
                if (null != infoCallback) {
                    infoCallback.onAlarmInfoFail("");
                }
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        AlarmInfoPresenter.Callback callback = presenter.callback;
        if (null != callback) {
            IGetAlarmInfoCallback infoCallback = ((AlarmInfoController) callback).callback;
            if (null != infoCallback) {
                // A request failure passes only the message; errorCode is not forwarded.
                infoCallback.onAlarmInfoFail(message);
            }
        }
    }
}
