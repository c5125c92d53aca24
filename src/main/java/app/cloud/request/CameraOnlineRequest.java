/*
 * Queries camera online status as a CameraOnlineBean. The inner CameraOnlineCallback receives the
 * network result and hands it on to the callback field, and cancel and sendRequest are inherited
 * from BaseRequest.
 */
package app.cloud.request;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraOnlineBean;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;

/**
 * 获取摄像头在线信息
 */
public class CameraOnlineRequest extends BaseRequest<CameraOnlineBean> {

    public RequestCallback<CameraOnlineBean> callback;

    /**
     * It only relays: errorCode and errorMsg go to the receiver untouched. With no callback set,
     * results are dropped without a log entry.
     */
    public class CameraOnlineCallback implements ResultCallback<CameraOnlineBean> {
        @Override
        public void onSuccess(CameraOnlineBean object) {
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
        return "GetCameraOnlineReq";
    }

}
