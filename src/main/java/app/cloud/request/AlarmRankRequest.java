/*
 * Fetches alarm ranking data as an AlarmRankBean. The inner AlarmRankCallback adapts the network
 * ResultCallback to the RequestCallback stored in the public callback field.
 */
package app.cloud.request;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmRankBean;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;

/**
 * 获取报警排行
 */
public class AlarmRankRequest extends BaseRequest<AlarmRankBean> {

    public RequestCallback<AlarmRankBean> callback;

    /**
     * It forwards the response object unchanged. A null callback means success and failure are
     * both ignored rather than raising an error.
     */
    public class AlarmRankCallback implements ResultCallback<AlarmRankBean> {
        @Override
        public void onSuccess(AlarmRankBean respond) {
            if (callback != null) {
                callback.onSuccess(respond);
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
        return "GetAlarmRankReq";
    }

}
