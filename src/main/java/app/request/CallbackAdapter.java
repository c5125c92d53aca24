package app.request;

import app.http.callback.ResponseCallback;
import e.j.e_2;
import e.j.f_2;
import e.j.z;

import java.io.IOException;
import java.util.List;

/**
 * Never invokes the callback itself; every outcome is posted to the client's handler so it is
 * delivered on the handler's thread.
 */
public class CallbackAdapter implements f_2 {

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
    public void a(e_2 call, IOException e) {
        // No response, cookies or status are set, so the failure is reported with status 0.
        ResponsePayload data = new ResponsePayload();
        data.callback = callback;
        // canceled takes the cancelable flag given at construction.
        data.canceled = cancelable;
        data.retryable = retryable;
        client.handler.handler.obtainMessage(101, data).sendToTarget();
    }

    @Override
    public void b(final e_2 call, z response) {
        // These defaults stand if reading the body throws: empty body, status 200, no cookies,
        // success false.
        String responseBody = "";
        int responseStatusCode = 200;
        List<String> responseCookies = null;
        boolean success = false;
        boolean bodyRead = false;
        try {
            responseBody = response.h.A();
            responseStatusCode = response.c;
            bodyRead = true;
        } catch (Exception e) {
        }
        // cookies and status are only read once the body has been read
        if (bodyRead) {
            try {
                responseCookies = response.g.f("Set-Cookie");
                // Only a 2xx status counts as success; e.g. 204 passes, 304 does not.
                success = response.c >= 200 && response.c < 300;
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
        // Parsing and dispatch happen later on the handler's thread, not here.
        client.handler.handler.obtainMessage(100, data).sendToTarget();
    }

}
