/*
 * Fetches the daily video list as a DailyVideoListInfoBean. DailyVideoCallback relays results to
 * the callback field and also logs every failure before relaying it, while BaseRequest handles
 * sending and cancelling.
 */
package app.cloud.request;

import android.util.Log;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DailyVideoListInfoBean;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import app.util.Logger;

/**
 * 获取每日视频
 */
public class DailyVideoRequest extends BaseRequest<DailyVideoListInfoBean> {

    public RequestCallback<DailyVideoListInfoBean> callback;

    public class DailyVideoCallback implements ResultCallback<DailyVideoListInfoBean> {
        @Override
        public void onSuccess(DailyVideoListInfoBean object) {
            if (callback != null) {
                callback.onSuccess(object);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            // The failure is logged at INFO level under the same tag getTag returns, before the
            // null check. The error is recorded even when no callback is set to receive it.
            Logger.log("GetDailyVideoReq", "onFailed errorCode:" + errorCode + ", errorMsg:" + errorMsg, Log.INFO);
            if (callback != null) {
                callback.onFailure(errorCode, errorMsg);
            }
        }
    }

    @Override
    public String getTag() {
        return "GetDailyVideoReq";
    }

}
