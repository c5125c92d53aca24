/*
 * Base for typed requests: sendRequest passes params and a ResultCallback to the HttpRequest
 * singleton and keeps the returned handle, and cancel stops that call. Subclasses supply only
 * getTag, which is used for logging.
 */
package app.data.request.base;

import android.util.Log;

import app.network.request.HttpRequest;
import app.network.request.RequestCall;
import app.network.request.RequestParams;
import app.network.request.ResultCallback;
import app.util.Logger;

public abstract class BaseRequest<T> {

    public RequestCall requestHandle;

    public abstract String getTag();

    public void cancel() {
        if (requestHandle != null) {
            Logger.log(getTag(), "cancel", Log.DEBUG);
            // The handle is cleared after cancelling, so a second cancel does nothing until
            // sendRequest stores a new handle.
            requestHandle.call.cancel();
            requestHandle = null;
        }
    }


    public void sendRequest(RequestParams params, ResultCallback<T> callback) {

        // Each send overwrites requestHandle, so cancel reaches only the most recently sent call.
        requestHandle = HttpRequest.getInstance().request(params, callback);
    }
}
