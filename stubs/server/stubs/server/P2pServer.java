package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the P2P relay server ("203.0.113.10:47829") that the device SDK behind
 * com.example.p2ptestandroid.p2p.P2PChannel talks to, and for the P2P server-config endpoint
 * (GET /mock/2376/evid/serverconfig). Data: stubs/server/data/p2p.json (users allowed to log in,
 * devices with their stream frames, face frames and records). Clients log in, list the peers
 * online, bind a device, then ask for its live stream, a recorded file, face frames or records.
 */
public class P2pServer {

    public static final String DATA = "stubs/server/data/p2p.json";
    /** Logged-in client tag -> user id. */
    public static final Map<String, String> clients = new ConcurrentHashMap<>();
    /** Client tag -> bound device id. */
    public static final Map<String, String> bindings = new ConcurrentHashMap<>();

    public static void install() {
        StandInServer.register("/mock/2376/evid/serverconfig", req -> json(data().getJSONObject("config")));
        StandInServer.register("/p2p/", P2pServer::handle);
    }

    public static JSONObject data() throws Exception {
        File file = new File(System.getProperty("user.dir"), DATA);
        return JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    static MockResponse handle(RecordedRequest req) throws Exception {
        HttpUrl url = req.getRequestUrl();
        String cmd = url.pathSegments().get(url.pathSize() - 1);
        String tag = url.queryParameter("tag");
        JSONObject data = data();
        if ("login".equals(cmd)) {
            if (!data.getJSONArray("users").contains(url.queryParameter("uid")) || tag == null) {
                return text(403, "unknown user");
            }
            clients.put(tag, url.queryParameter("uid"));
            return text(200, "ok");
        }
        if (tag == null || !clients.containsKey(tag)) {
            return text(403, "not logged in");
        }
        if ("list".equals(cmd)) {
            return text(200, list(data));
        }
        // "deviceId@channelId" keys (monitor channels) name the device before the '@'
        String key = url.queryParameter("device");
        String deviceId = key == null ? null : key.split("@")[0];
        JSONObject device = null;
        for (Object o : data.getJSONArray("devices")) {
            JSONObject d = (JSONObject) o;
            if (d.getString("device").equals(deviceId) && d.getBooleanValue("online")) {
                device = d;
            }
        }
        if (device == null) {
            return text(404, "device not online: " + key);
        }
        if ("bind".equals(cmd)) {
            bindings.put(tag, deviceId);
            return text(200, "ok");
        }
        if ("records".equals(cmd)) {
            return text(200, records(device, url.queryParameter("query"), data.getIntValue("pageSize")));
        }
        if (!deviceId.equals(bindings.get(tag))) {
            return text(403, "device not bound: " + key);
        }
        if ("play".equals(cmd)) {
            return text(200, String.join("\n", device.getJSONArray("frames").toJavaList(String.class)));
        }
        if ("vod".equals(cmd)) {
            String file = url.queryParameter("file");
            for (Object r : device.getJSONArray("records")) {
                if (path(deviceId, timestamp((JSONObject) r)).equals(file)) {
                    return text(200, String.join("\n", device.getJSONArray("frames").toJavaList(String.class)));
                }
            }
            return text(404, "no such record: " + file);
        }
        if ("config".equals(cmd)) {
            // openAIFace answers with the device's face frames; other settings carry no data
            boolean faces = "openAIFace".equals(url.queryParameter("data"));
            return text(200, faces ? String.join("\n", device.getJSONArray("faces").toJavaList(String.class)) : "");
        }
        return text(404, "unknown command " + cmd);
    }

    /** LIST reply: every peer online, devices and logged-in app clients, as "user:..,device:..,client point:..,client ep:..;...". */
    static String list(JSONObject data) {
        StringBuilder sb = new StringBuilder();
        for (Object o : data.getJSONArray("devices")) {
            JSONObject d = (JSONObject) o;
            if (d.getBooleanValue("online")) {
                sb.append("user:").append(d.getString("user")).append(",device:").append(d.getString("device"))
                        .append(",client point:").append(d.getString("clientPoint"))
                        .append(",client ep:").append(d.getString("clientEp")).append(';');
            }
        }
        for (Map.Entry<String, String> c : clients.entrySet()) {
            sb.append("user:").append(c.getValue()).append(",device:").append(c.getKey()).append(';');
        }
        return sb.toString();
    }

    /**
     * QUERY reply {count, total, record:[{timestamp, duration, path}]}. query is null (all records),
     * a start second, or {"begin_time","end_time"} in seconds; at most pageSize records are sent.
     */
    static String records(JSONObject device, String query, int pageSize) {
        long begin = Long.MIN_VALUE;
        long end = Long.MAX_VALUE;
        if (query != null && query.trim().startsWith("{")) {
            JSONObject window = JSON.parseObject(query);
            begin = window.getLongValue("begin_time");
            end = window.getLongValue("end_time");
        } else if (query != null && !query.isEmpty()) {
            begin = Long.parseLong(query.trim());
        }
        JSONArray list = new JSONArray();
        int total = 0;
        for (Object o : device.getJSONArray("records")) {
            long ts = timestamp((JSONObject) o);
            if (ts >= begin && ts <= end) {
                total++;
                if (list.size() < pageSize) {
                    JSONObject r = new JSONObject(true);
                    r.put("timestamp", ts);
                    r.put("duration", ((JSONObject) o).getIntValue("duration"));
                    r.put("path", path(device.getString("device"), ts));
                    list.add(r);
                }
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("count", list.size());
        reply.put("total", total);
        reply.put("record", list);
        return reply.toJSONString();
    }

    /** A record's start in seconds: "time" on the day "day" days before today. */
    static long timestamp(JSONObject record) {
        try {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_YEAR, -record.getIntValue("day"));
            String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date + " " + record.getString("time")).getTime() / 1000;
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static String path(String deviceId, long timestamp) {
        return "/record/" + deviceId + "/" + timestamp + ".h264";
    }

    static MockResponse text(int code, String body) {
        return new MockResponse().setResponseCode(code).setBody(body);
    }

    static MockResponse json(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(JSON.toJSONString(body));
    }
}
