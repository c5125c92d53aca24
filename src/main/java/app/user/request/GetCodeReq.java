/*
 * A request whose String result reaches the public callback field through GetCodeListener, which
 * logs each outcome at INFO level first.
 */
package app.user.request;

import android.util.Log;
import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import app.util.Logger;

public class GetCodeReq extends BaseRequest<String> {
    private static final String TAG = "GetCodeReq";

    /**
     * Read when a result is delivered, so it must be set by then, or the listener throws
     * NullPointerException.
     */
    public RequestCallback<String> callback;

    /**
     * An inner class, so each listener is bound to the request whose callback it calls.
     */
    public class GetCodeListener implements ResultCallback<String> {
        @Override
        public void onSuccess(String respond) {
            Logger.log(TAG, "onSuccess respond:", Log.INFO);
            callback.onSuccess(respond);
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            Logger.log(TAG, "onFailed errorCode:" + errorCode + ", errorMsg:" + errorMsg, Log.INFO);
            callback.onFailure(errorCode, errorMsg);
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
