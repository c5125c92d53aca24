/*
 * Requests a voice intercom web socket address by POSTing deviceId, targetId and event as JSON,
 * then unpacks the reply for the caller. execute builds the request and enqueues it on
 * HttpClients.client. HttpCallback passes the raw body or a transport error to an inner
 * ResultCallback, which parses the JSON and calls the outer callback with the webSocketAddr string
 * or an error. These callbacks arrive on OkHttp's dispatcher thread after execute has returned.
 */
package app.intercom.task;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import app.common.util.CommonUtils;
import app.http2.HostSetting;
import app.intercom.callback.ResultCallback;
import app.intercom.net.HttpCallback;
import app.intercom.net.HttpClients;
import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class DeviceUrlTask extends BaseTask2 {
    public String url;
    public Map<String, String> headers;

    public String deviceId;

    public String targetId;
    public int event;

    public ResultCallback<String> callback;

    public DeviceUrlTask(String url, Map<String, String> headers, String deviceId, String targetId, int event, ResultCallback<String> callback) {
        this.url = url;
        this.headers = headers;
        this.deviceId = deviceId;
        this.targetId = targetId;
        this.event = event;
        this.callback = callback;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void execute() {
        // A null or empty url falls back to a built-in default endpoint.
        if (CommonUtils.isEmptyString(url)) {
            url = "http://203.0.113.10:9213/VIP/v1/openApi/openVoiceIntercom";
        }
        HttpClients httpClients = HttpClients.getInstance();
        // For example, deviceId d1, targetId t2 and event 3 produce
        // {"deviceId":"d1","targetId":"t2","event":3}.
        String json = "{\"deviceId\":\"" + deviceId + "\",\"targetId\":\"" + targetId + "\",\"event\":" + event + "}";
        ResultCallback<String> resultCallback = new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Skips parsing when no outer callback is set, so the response is simply dropped.
                if (callback != null) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject == null) {
                        callback.onError(0, "jsonObject is null");
                    } else {
                        String code = jsonObject.getString("code");
                        // Success needs code to be the string 0 and a result object with a
                        // non-empty webSocketAddr. Each missing piece reports error code 0 with
                        // its own message.
                        if (code != null && code.equals("0")) {
                            JSONObject data = jsonObject.getJSONObject("result");
                            if (data == null) {
                                callback.onError(0, "data is null");
                            } else {
                                String wsTalkUrl = data.getString("webSocketAddr");
                                if (CommonUtils.isNotEmptyString(wsTalkUrl)) {
                                    callback.onSuccess(wsTalkUrl);
                                } else {
                                    callback.onError(0, "wsTalkUrl is null");
                                }
                            }
                        } else {
                            // Any other code is passed on as the numeric error code, together with
                            // the server's returnMessage.
                            callback.onError(Integer.parseInt(code), jsonObject.getString("returnMessage"));
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Transport errors from HttpCallback arrive with code 1 and are passed through
                // unchanged.
                if (callback == null) return;
                callback.onError(errorCode, errorMessage);
            }
        };
        Request.Builder builder = new Request.Builder().url(HostSetting.resolve(url));
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                System.out.println("Key = " + entry.getKey());
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // FORCE_NETWORK bypasses any HTTP cache, so each call reaches the server.
        builder.cacheControl(CacheControl.FORCE_NETWORK);
        Request request = builder.method("POST", RequestBody.create(MediaType.parse("application/json"), json)).build();
        // enqueue returns at once; cancel only sets the cancelled flag and does not stop a request
        // that is already enqueued.
        HttpClients.client.newCall(request).enqueue(new HttpCallback(httpClients, resultCallback));
    }

    @Override
    public String getTag() {
        return "GetDeviceUrlTask";
    }
}
