/*
 * Asks for device information as a DeviceInfoBean. DeviceInfoCallback passes successes straight to
 * the callback field, but writes failures to the log first; BaseRequest sends and cancels the
 * call.
 */
package app.cloud.request;

import android.util.Log;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DeviceInfoBean;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import app.util.Logger;

/**
 * 获取设备信息
 */
public class DeviceInfoRequest extends BaseRequest<DeviceInfoBean> {

    public RequestCallback<DeviceInfoBean> callback;

    public class DeviceInfoCallback implements ResultCallback<DeviceInfoBean> {
        @Override
        public void onSuccess(DeviceInfoBean object) {
            if (callback != null) {
                callback.onSuccess(object);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            // Logging comes before the null check, so a failed request always leaves an INFO entry
            // with its code and message, even when the caller has not set a callback.
            Logger.log("GetDeviceInfoReq", "onFailed errorCode:" + errorCode + ", errorMsg:" + errorMsg, Log.INFO);
            if (callback != null) {
                callback.onFailure(errorCode, errorMsg);
            }
        }
    }

    @Override
    public String getTag() {
        return "GetDeviceInfoReq";
    }

}
