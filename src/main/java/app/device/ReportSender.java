package app.device;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ReportSender {
    public ExecutorService executor = Executors.newFixedThreadPool(4);

    /**
     * Any exception inside is printed and swallowed, so callers get no failure signal.
     */
    public synchronized static void sendToServer(JSONObject result, String appVersion) {
        try {
            Context context = DeviceInfo.context;
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method has no catch, so exceptions reach the caller.
     */
    public synchronized static void sendJson(JSONObject json) {
        Context context = DeviceInfo.context;
        throw null;
    }

    public synchronized static String getAppInfo() {
        Context context = DeviceInfo.context;
        throw null;
    }
}
