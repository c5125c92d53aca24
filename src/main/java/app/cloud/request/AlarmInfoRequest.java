/*
 * Asks the server for alarm information as an AlarmInfoBean. The inner AlarmInfoCallback relays
 * each success or failure to the public callback field, and sending and cancelling come from
 * BaseRequest.
 */
package app.cloud.request;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmInfoBean;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;

/**
 * 获取警告信息
 */
public class AlarmInfoRequest extends BaseRequest<AlarmInfoBean> {

    public RequestCallback<AlarmInfoBean> callback;

    /**
     * This is a non-static inner class, so it reads callback only when a result arrives. The field
     * can therefore be set after the request is sent; while it is null, results are dropped.
     */
    public class AlarmInfoCallback implements ResultCallback<AlarmInfoBean> {
        @Override
        public void onSuccess(AlarmInfoBean object) {
            if (callback != null) {
                callback.onSuccess(object);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            if (callback != null) {
                callback.onFailure(errorCode, errorMsg);
            }
        }
    }

    @Override
    public String getTag() {
        return "GetAlarmInfoReq";
    }

}
