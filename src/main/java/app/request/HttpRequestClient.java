/*
 * Builds OkHttp requests from a URL, optional form parameters or a JSON string, and shared
 * headers, then enqueues them. Results come back through CallbackAdapter, which posts them to the
 * dispatcher's handler. The dispatcher then calls asyncHandleResponse to parse the body and invoke
 * the callback. Setup failures, such as host resolution throwing or a bad URL syntax, are reported
 * through the same handler as message 101 rather than thrown. One shared instance is available
 * through getInstance, and the last enqueued call is kept in call.
 */
package app.request;

import android.text.TextUtils;

import com.android.wonderokhttp.http.NetworkResponse;
import com.android.wonderokhttp.http.VolleyError;

import app.http.RequestParams;
import app.http2.HostSetting;
import app.http.callback.ResponseCallback;

import app.util.StringConcat;

import java.net.URI;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequestClient {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Anonymous dispatcher whose handler is bound to the thread that constructs this client; every
     * response posted as message 100 ends in asyncHandleResponse.
     */
    public final CallbackDispatcher handler = new CallbackDispatcher() {
        @Override
        void handleResponse(ResponsePayload data) {
            asyncHandleResponse(data);
        }
    };

    public final OkHttpClient httpClient;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built client.
     */
    public volatile static HttpRequestClient instance;

    /**
     * Overwritten by each enqueueRequest, so it refers only to the most recent call.
     */
    public Call call;

    /**
     * Entries merged from extraHeaders stay here and are sent on every later request too.
     */
    public Map<String, String> headers = new HashMap<>();

    public HttpRequestClient() {
        httpClient = new OkHttpClient.Builder().build();
    }

    /**
     * Double-checked: the unlocked test skips the lock once the instance is set, and the locked
     * re-test keeps two racing threads from each creating a client.
     */
    public static HttpRequestClient getInstance() {
        if (instance == null) {
            synchronized (HttpRequestClient.class) {
                if (instance == null) {
                    instance = new HttpRequestClient();
                }
            }
        }
        return instance;
    }

    /**
     * Non-empty cookie strings are joined with a semicolon by StringConcat.concat. A null or empty
     * list yields a Cookie entry with nothing appended. Null is returned only if building the JSON
     * throws.
     */
    public final JSONObject buildCookieJson(List<String> cookies) {
        String cookie = "";
        if (cookies != null && cookies.size() > 0) {
            for (int i = 0; i < cookies.size(); i++) {
                String value = cookies.get(i);
                if (!TextUtils.isEmpty(value)) {
                    cookie = StringConcat.concat(cookie, value, ";");
                }
            }
        }
        try {
            JSONObject address = new JSONObject();
            address.put("Cookie", cookie);
            return address;
        } catch (Exception e) {
        }
        return null;
    }//end method buildCookieJson

    /**
     * Runs on the dispatcher's handler thread; a payload without a callback is dropped.
     */
    void asyncHandleResponse(ResponsePayload data) {
        if (data == null || data.callback == null) {
            return;
        }
        // exceptions thrown while delivering the result are ignored
        try {
            Response response = data.response;
            ResponseCallback callback = data.callback;
            String responseBody = data.body;
            int responseStatusCode = data.statusCode;
            List<String> responseCookies = data.cookies;
            boolean success = data.success;
            // With no Response, the callback gets onFailure with both arguments null unless the
            // payload is canceled.
            if (response == null) {
                if (callback != null && !data.canceled) {
                    callback.onFailure(null, null);
                }
            } else {
                if (success) {
                    //async-handle response
                    boolean canceled = data.canceled;
                    boolean retryable = data.retryable;
                    Object result = null;
                    try {
                        ResponseCallback responseCallback = callback;
                        // If parseBody or dispatch throws, the catch dispatches again with result
                        // as set so far, which is null when parsing failed, so the callback still
                        // sees the raw body.
                        result = responseCallback.parseBody(responseBody.getBytes());
                        // Dispatch is skipped only when the payload is both retryable and
                        // canceled, and canceled here holds the cancelable flag passed to the
                        // request.
                        if (!retryable || !canceled) {
                            JSONObject cookie = buildCookieJson(responseCookies);
                            responseCallback.dispatch(responseStatusCode, null, responseBody.getBytes(), result, cookie);
                        }
                    } catch (Throwable e) {
                        if (!retryable || !canceled) {
                            JSONObject cookie = buildCookieJson(responseCookies);
                            callback.dispatch(responseStatusCode, null, responseBody.getBytes(), result, cookie);
                        }
                    }
                } else {
                    //dispatch error
                    NetworkResponse networkResponse = new NetworkResponse(responseStatusCode);
                    VolleyError volleyError = new VolleyError(networkResponse);
                    if (callback != null && !data.canceled) {
                        callback.onFailure(volleyError, null);
                    }
                }
            }
        } catch (Exception e) {
        }
    }//end method asyncHandleResponse

    public <T> void enqueueRequest(
            int method,
            String requestUrl,
            Object params,
            Map<String, String> extraHeaders,
            ResponseCallback<T> callback,
            boolean refreshCache,
            int maxReloadCount,
            int maxRetryCount,
            int ttl,
            boolean cacheable,
            boolean cancelable,
            boolean retryable)
    {
        String url = requestUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //adding list params
        List<Map.Entry<String, String>> parameters = null;
        FormBody.Builder formBuilder = null;
        // Only RequestParams become form fields; any other params object is left for the JSON body
        // when method is 1.
        if (params != null && params instanceof RequestParams) {
            parameters = new ArrayList<>();
            RequestParams requestParams = (RequestParams) params;
            Map<String, String> map = requestParams.params;
            Set<String> keys = map.keySet();
            for (String key : keys) {
                String value = map.get(key);
                parameters.add(new AbstractMap.SimpleEntry<>(key, value));
            }
            formBuilder = new FormBody.Builder();
            for (int i = 0; i < parameters.size(); i++) {
                //form-encoding key + value
                Map.Entry<String, String> pair = parameters.get(i);
                if (pair != null) {
                    String key = pair.getKey();
                    String value = pair.getValue();
                    // Pairs with an empty key or value are left out of the form; e.g. {a=1, b=}
                    // encodes only a=1.
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        formBuilder.add(key, value);
                    }
                }
            }
        }//end if-statement list-adding-params

        //adding params end...........
        Request okRequest;
        Request.Builder builder;
        try {
            builder = new Request.Builder();
            // HostSetting.resolve maps the URL before the request is built; if it throws, the
            // callback learns of it through message 101 and nothing is sent.
            builder.url(HostSetting.resolve(url));
        } catch (Exception e) {
            ResponsePayload data = new ResponsePayload();
            data.callback = callback;
            data.retryable = retryable;
            data.canceled = cancelable;
            handler.handler.obtainMessage(101, data).sendToTarget();
            return;
        }//end try-catch
        //adding headers
        if (headers != null && extraHeaders != null) {
            headers.putAll(extraHeaders);
        }
        if (headers != null) {
            Set<String> keys = headers.keySet();
            for (String key : keys) {
                String value = headers.get(key);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    // validate, then append the name and the trimmed value
                    builder.addHeader(key, value.trim());
                }
            }
        }
        //adding headers ending, params ended
        FormBody formBody;
        if (formBuilder != null) {
            formBody = formBuilder.build();
        } else {
            formBody = null;
        }
        // Method 1 means POST. It sends a form body if RequestParams were given, otherwise params
        // is sent as a JSON string. Any other method value builds a GET.
        if (method == 1) {
            if (formBody != null) {
                //api params provided as list (application/x-www-form-urlencoded)
                builder.method("POST", formBody);
                builder.tag("RequestTag");
                okRequest = builder.build();
            } else {
                //api params provided as plain json (application/json)
                builder.method("POST", RequestBody.create(JSON_MEDIA_TYPE, (String) params));
                builder.tag("RequestTag");
                okRequest = builder.build();
            }
        } else {
            //get method as default
            if (formBody != null) {
                builder.method("PUT", formBody);
                builder.method("GET", null);
                builder.tag("RequestTag");
                okRequest = builder.build();
            } else {
                builder.method("GET", null);
                builder.tag("RequestTag");
                okRequest = builder.build();
            }
        }
        //validating url
        try {
            // Syntax check with java.net.URI on the original URL rather than the resolved one; a
            // failure here also skips sending, even though the request is already built.
            new URI(url);
        } catch (Exception e) {
            ResponsePayload data = new ResponsePayload();
            data.callback = callback;
            data.canceled = cancelable;
            data.retryable = retryable;
            handler.handler.obtainMessage(101, data).sendToTarget();
            return;
        }
        //validation ended
        Call realCall = httpClient.newCall(okRequest);
        call = realCall;
        // The adapter gets the callback and flags it needs, so the OkHttp thread can build the
        // payload and reach only this client's handler.
        realCall.enqueue(new CallbackAdapter(this, callback, cacheable, cancelable, retryable, url));
    }
}
