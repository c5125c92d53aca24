package app.device;

import android.util.Log;
import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import analytics.cache.ReportManager;
import app.analytics.core.AnalyticsManager;
import app.analytics.core.Configuration;
import app.analytics.core.ReportPolicy;
import app.analytics.core.SharedPreferencesUtil;
import app.http2.HostSetting;
import app.util.Logger;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 统计数据上报：上报策略（上传地址和间隔）由服务端下发，记录以 JSON POST 到该地址。
 */
public class ReportSender {
    /**
     * Every request runs on this pool, never on the caller's (possibly main) thread.
     */
    public static ExecutorService executor = Executors.newFixedThreadPool(4);
    public static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    /**
     * Any exception inside is printed and swallowed, so callers get no failure signal. A record that
     * could not be sent is kept in pendingRecords, keyed by the failure time, for a later retry.
     */
    public synchronized static void sendToServer(JSONObject result, String sessionId) {
        try {
            Context context = DeviceInfo.context;
            if (sessionId != null) {
                result.put("sessionId", sessionId);
            }
            post(uploadUrl(context), result);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("ReportSender", "upload failed, record kept for retry: " + e, Log.WARN);
            ReportManager.getInstance(null).pendingRecords.put(System.currentTimeMillis(), result);
        }
    }

    /**
     * This method has no catch, so exceptions reach the caller.
     */
    public synchronized static void sendJson(JSONObject json) throws Exception {
        post(uploadUrl(DeviceInfo.context), json);
    }

    /**
     * Fetches the report policy for this app: stores the upload URL and interval, applies the
     * interval and starts the upload timer. Throws when the service cannot be reached or refuses.
     */
    public synchronized static String getAppInfo() throws Exception {
        Context context = DeviceInfo.context;
        String url = HostSetting.resolve(Configuration.POLICY_URL) + "?apppkg="
                + URLEncoder.encode(context.getPackageName(), "UTF-8");
        String body = call(new Request.Builder().url(url).build());
        JSONObject policy = new JSONObject(body);
        if (!"0000".equals(policy.optString("code"))) {
            throw new IOException("policy refused: " + body);
        }
        int interval = policy.optInt("interval", ReportPolicy.DEFAULT_INTERVAL);
        SharedPreferencesUtil.commitString(context, Configuration.SHARE_TSP_NAME,
                ReportPolicy.SHAREPREFERENCES_KEY_UPLOAD_URL, policy.getString("uploadUrl"));
        SharedPreferencesUtil.commitInt(context, Configuration.SHARE_TSP_NAME,
                ReportPolicy.SHAREPREFERENCES_KEY_INTERVAL, interval);
        ReportManager.getInstance(context).uploadIntervalMs = interval;
        if (!AnalyticsManager.timerHandler.hasMessages(2)) {
            AnalyticsManager.timerHandler.sendEmptyMessageDelayed(2, interval);
        }
        return body;
    }

    /**
     * The upload URL handed down by the policy service; fetched again while none is stored.
     */
    public static String uploadUrl(Context context) throws Exception {
        String url = SharedPreferencesUtil.getString(context, Configuration.SHARE_TSP_NAME,
                ReportPolicy.SHAREPREFERENCES_KEY_UPLOAD_URL, "");
        if (TextUtils.isEmpty(url)) {
            getAppInfo();
            url = SharedPreferencesUtil.getString(context, Configuration.SHARE_TSP_NAME,
                    ReportPolicy.SHAREPREFERENCES_KEY_UPLOAD_URL, "");
        }
        return HostSetting.resolve(url);
    }

    public static void post(String url, JSONObject json) throws Exception {
        call(new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json.toString()))
                .build());
    }

    /**
     * Runs the request on the pool and returns the body of a successful answer.
     */
    public static String call(final Request request) throws Exception {
        return executor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " from " + request.url());
                    }
                    return response.body().string();
                }
            }
        }).get();
    }
}
