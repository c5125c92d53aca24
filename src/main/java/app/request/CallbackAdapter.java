/*
 * Bridges OkHttp's asynchronous callbacks to the client's handler. Each outcome is packed into a
 * ResponsePayload along with the stored callback and flags, then posted as message 100 for a
 * response or 101 for a failure. Delivery then runs on the thread the handler is bound to. The
 * body is read into a string here, on OkHttp's callback thread, before posting.
 */
package app.request;

import app.http.callback.ResponseCallback;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CallbackAdapter implements Callback {

    public final HttpRequestClient client;
    public final boolean cacheable;
    public final boolean cancelable, retryable;
    public final ResponseCallback callback;
    public final String url;

    public CallbackAdapter(HttpRequestClient client, ResponseCallback callback, boolean cacheable,
                    boolean cancelable, boolean retryable, String url) {
        this.client = client;
        this.callback = callback;
        this.cacheable = cacheable;
        this.cancelable = cancelable;
        this.retryable = retryable;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        ResponsePayload data = new ResponsePayload();
        data.callback = callback;
        // The cancelable flag is stored in the payload's canceled field, which the dispatcher
        // checks before reporting. statusCode keeps its default of 0, so the failure error carries
        // status 0.
        data.canceled = cancelable;
        data.retryable = retryable;
        client.handler.handler.obtainMessage(101, data).sendToTarget();
    }

    @Override
    public void onResponse(final Call call, Response response) {
        // These defaults stand if reading the body throws: empty body, no cookies, success
        // false; status 200 stands only if the status itself cannot be read.
        String responseBody = "";
        int responseStatusCode = 200;
        List<String> responseCookies = null;
        boolean success = false;
        boolean bodyRead = false;
        try {
            responseStatusCode = response.code();
            // string() reads the whole body into memory; if body() is null or reading throws,
            // bodyRead stays false and the defaults above stand.
            responseBody = response.body().string();
            bodyRead = true;
        } catch (Exception e) {
        }
        // cookies and status are only read once the body has been read
        if (bodyRead) {
            try {
                responseCookies = response.headers("Set-Cookie");
                success = response.code() >= 200 && response.code() < 300;
            } catch (Exception e) {
            }
        }
        ResponsePayload data = new ResponsePayload();
        data.response = response;
        data.callback = callback;
        data.body = responseBody;
        data.statusCode = responseStatusCode;
        data.cookies = responseCookies;
        data.success = success;
        data.canceled = cancelable;
        data.retryable = retryable;
        // The raw Response travels with the payload. Because it is non-null, asyncHandleResponse
        // takes the success or error branch rather than the no-response failure.
        client.handler.handler.obtainMessage(100, data).sendToTarget();
    }

}
