/*
 * A request with a String result; PostLogoutListener logs each outcome at INFO level and forwards
 * it unchanged to the callback field.
 */
package app.user.request;

import android.util.Log;
import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import app.util.Logger;

public class PostLogoutReq extends BaseRequest<String> {
    private static final String TAG = "PostLogoutReq";

    /**
     * Must be set before a result is delivered; a null value makes the listener throw
     * NullPointerException.
     */
    public RequestCallback<String> callback;

    public class PostLogoutListener implements ResultCallback<String> {
        @Override
        public void onSuccess(String respond) {
            Logger.log(TAG, "onSuccess respond:", Log.INFO);
            callback.onSuccess(respond);
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            // Failures pass both the error code and the message through to the callback unchanged.
            Logger.log(TAG, "onFailed errorCode:" + errorCode + ", errorMsg:" + errorMsg, Log.INFO);
            callback.onFailure(errorCode, errorMsg);
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
