/*
 * Holds the enqueued OkHttp call so a caller can keep or cancel it.
 */
package app.network.request;

import okhttp3.Call;

public class RequestCall {
    public Call call;
    public RequestCall(Call call) {
        this.call = call;
    }
}
