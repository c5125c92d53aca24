/*
 * Carries a PTZ command request whose result is a String. ResponseListener logs each success and
 * failure at info level, then forwards the string, or the error code and message, to the callback
 * field.
 */
package app.cloud.request;

import android.util.Log;
import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import app.util.Logger;
import app.util.StringConcat;

public class PtzCommandRequest extends BaseRequest<String> {
    public RequestCallback<String> callback;

    @Override
    public String getTag() {
        return "PtzCommandReq";
    }

    public class ResponseListener implements ResultCallback {
        @Override
        public void onSuccess(Object object) {
            String result = (String) object;
            Logger.log("PtzCommandReq", "onSuccess respond:", Log.INFO);
            // callback must be set before any response arrives, because it is called here without
            // a null check.
            callback.onSuccess(result);
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            Logger.log("PtzCommandReq", StringConcat.concat("onFailed errorCode:", errorCode, ", errorMsg:", errorMsg), Log.INFO);
            // The same holds on failure: the log line is written first, then callback is called
            // without a null check.
            callback.onFailure(errorCode, errorMsg);
        }
    }
}
