/*
 * Adapts an OkHttp asynchronous call callback to a ResultCallback. A successful response body is
 * read as a string and passed to onSuccess. Network failures, non-2xx codes, missing bodies and
 * read errors all become onError with code 1. Both methods run on OkHttp's dispatcher thread, not
 * the main thread.
 */
package app.intercom.net;

import android.util.Log;

import java.io.IOException;

import app.intercom.callback.ResultCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpCallback implements Callback {
    public final ResultCallback resultCallback;

    public HttpCallback(HttpClients httpClients, ResultCallback callback) {
        resultCallback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // 请求失败
        Log.i("HttpHelper", "onFailure:" + e.getMessage());
        resultCallback.onError(1, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // Closing here releases the connection, because body.string(), which would
                // otherwise consume and close the body, is never reached on this path.
                if (body != null) body.close();
                throw new IOException("Unexpected code " + response);
            }
            String result = body.string();
            Log.i("HttpHelper", "onResponse:" + result);
            resultCallback.onSuccess(result);
        } catch (Exception e) {
            // This also catches exceptions thrown by resultCallback.onSuccess itself, so a
            // consumer that throws then receives onError as well.
            resultCallback.onError(1, e.getMessage());
        }
    }
}
