/*
 * Serves two registered paths from static state: the app table is read from the JSON file on first
 * use and kept, and each accepted upload is added to records and counted into eventCounts under
 * the class lock.
 */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the analytics report service (app.device.ReportSender): the policy answer (upload URL and
 * interval per app package, from stubs/server/data/analytics.json) and the upload, which checks that the
 * record comes from a known app with a session, keeps it and counts its events by type.
 */
public class AnalyticsApi {

    public static final List<JSONObject> records = new ArrayList<>();
    public static final Map<String, Integer> eventCounts = new TreeMap<>();
    public static JSONObject apps;

    public static void install() {
        StandInServer.register("/analytics/v1/policy", AnalyticsApi::policy);
        StandInServer.register("/analytics/v1/upload", AnalyticsApi::upload);
    }

    static synchronized JSONObject apps() throws Exception {
        if (apps == null) {
            apps = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data/analytics.json")),
                    StandardCharsets.UTF_8)).getJSONObject("apps");
        }
        return apps;
    }

    static MockResponse policy(RecordedRequest request) throws Exception {
        String pkg = request.getRequestUrl().queryParameter("apppkg");
        JSONObject app = pkg == null ? null : apps().optJSONObject(pkg);
        if (app == null) {
            return json(403, new JSONObject().put("code", "4003").put("msg", "unknown app " + pkg));
        }
        // The app entry is copied first, so adding "code" leaves the cached table unchanged.
        return json(200, new JSONObject(app.toString()).put("code", "0000"));
    }

    static MockResponse upload(RecordedRequest request) throws Exception {
        JSONObject record = new JSONObject(request.getBody().readUtf8());
        JSONObject device = record.optJSONObject("device");
        if (device == null || !apps().has(device.optString("apppkg")) || record.optString("sessionId").isEmpty()) {
            return json(400, new JSONObject().put("code", "4000").put("msg", "record without app or session"));
        }
        JSONArray events = record.optJSONArray("events");
        int count = events == null ? 0 : events.length();
        synchronized (AnalyticsApi.class) {
            records.add(record);
            for (int i = 0; i < count; i++) {
                String type = events.getJSONObject(i).optString("type");
                eventCounts.put(type, eventCounts.getOrDefault(type, 0) + 1);
            }
        }
        return json(200, new JSONObject().put("code", "0000").put("events", count));
    }

    static MockResponse json(int status, JSONObject body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
