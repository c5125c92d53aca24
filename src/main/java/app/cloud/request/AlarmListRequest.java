/*
 * Fetches the alarm record list as an AlarmListBean. An AlarmListCallback instance passed as the
 * ResultCallback to the inherited sendRequest forwards the outcome to the callback field.
 */
package app.cloud.request;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmListBean;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;

/**
 * 获取报警记录列表
 */
public class AlarmListRequest extends BaseRequest<AlarmListBean> {

    public RequestCallback<AlarmListBean> callback;

    /**
     * It checks callback again for each result, so a null field silently discards both the list
     * and any error code.
     */
    public class AlarmListCallback implements ResultCallback<AlarmListBean> {
        @Override
        public void onSuccess(AlarmListBean object) {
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
        return "GetAlarmRecordReq";
    }

}
