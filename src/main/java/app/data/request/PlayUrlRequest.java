/*
 * Requests a playback URL as a PlayUrlInfo. PlayUrlCallback logs each success and failure and
 * forwards them to the callback field, and BaseRequest supplies sendRequest and cancel.
 */
package app.data.request;

import android.util.Log;

import com.calnolor.wheatapp.component.api.cloudservice.bean.play.PlayUrlInfo;

import app.data.request.base.BaseRequest;
import app.network.request.ResultCallback;
import app.util.Logger;

public class PlayUrlRequest extends BaseRequest<PlayUrlInfo> {

    /**
     * This field is typed as the network layer's ResultCallback rather than RequestCallback, so a
     * ResultCallback can be stored here directly.
     */
    public ResultCallback<PlayUrlInfo> callback;

    public class PlayUrlCallback implements ResultCallback<PlayUrlInfo> {
        @Override
        public void onSuccess(PlayUrlInfo respond) {
            Logger.log("GetPlayUrlReq", "PlayUrlCallBack onSuccess respond:" + respond, Log.INFO);
            // There is no null check here, so callback must be assigned before a result arrives;
            // otherwise the call throws NullPointerException after the log line.
            callback.onSuccess(respond);
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            Logger.log("GetPlayUrlReq", "PlayUrlCallBack onFailed errorCode:" + errorCode + ", errorMsg:" + errorMsg, Log.INFO);
            callback.onFailure(errorCode, errorMsg);
        }
    }

    @Override
    public String getTag() {
        return "GetPlayUrlReq";
    }
}
