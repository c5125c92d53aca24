package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the multiscreen server the SDK names (multiscreen.service.example and the fixed public
 * host of its ServerUrls): POST /bindbox, /getBinds and /unbind keep the bindings of each phone (mscid)
 * to the boxes of stubs/server/data/multiscreen.json, and GET /command?... is the long connection. Every
 * request must carry a known appid with its key and a fresh timestamp signed the way the SDK signs it
 * (CommonUtils.buildRequestSign). On the long connection the server sends config.time (the heartbeat),
 * answers pings with pongs (okhttp's websocket does) and plays the bound box: the box keeps its own
 * state (playing, position, volume, light, content) and answers the status-*, pull, search and
 * custom-info commands from it; push, seek, endVideoPlay, barrage and booking change it.
 */
public class MultiscreenServer {
    public static final String DATA = "stubs/server/data/multiscreen.json";

    /** A box's own state. */
    public static class Box {
        public String mscid;
        public JSONObject info;
        public int playing;
        public int position;
        public long positionSince;
        public int volume;
        public int light;
        public int totalTime;
        public JSONObject content;
        public String lastBarrage;
        public final List<JSONObject> bookings = new ArrayList<>();
        public final List<String> realTimeText = new ArrayList<>();

        /** The position now: it moves on while the box plays. */
        public synchronized int position() {
            return playing == 1 ? position + (int) ((System.currentTimeMillis() - positionSince) / 1000) : position;
        }

        synchronized void seek(int seconds) {
            position = Math.max(0, Math.min(seconds, totalTime));
            positionSince = System.currentTimeMillis();
        }
    }

    public static JSONObject data;
    /** Bindings: phone mscid to the box ids it is bound to. */
    public static final Map<String, Set<String>> bindings = new LinkedHashMap<>();
    public static final Map<String, Box> boxes = new LinkedHashMap<>();
    /** Every command message a phone sent on a long connection, in order. */
    public static final List<JSONObject> received = new CopyOnWriteArrayList<>();
    /** The pings the server answered, in order. */
    public static final List<String> pings = new CopyOnWriteArrayList<>();

    public static void install() {
        try {
            data = JSON.parseObject(new String(Files.readAllBytes(new File(DATA).toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + DATA, e);
        }
        for (Object o : data.getJSONArray("boxes")) {
            JSONObject info = (JSONObject) o;
            Box box = new Box();
            box.mscid = info.getString("mscid");
            box.info = info;
            box.volume = info.getIntValue("volume");
            box.light = info.getIntValue("light");
            box.totalTime = info.getIntValue("totalTime");
            boxes.put(box.mscid, box);
        }
        StandInServer.register("/bindbox", MultiscreenServer::bindbox);
        StandInServer.register("/getBinds", MultiscreenServer::getBinds);
        StandInServer.register("/unbind", MultiscreenServer::unbind);
        StandInServer.register("/command", MultiscreenServer::command);
    }

    // ---- HTTP ----

    static MockResponse bindbox(RecordedRequest request) {
        JSONObject body = JSON.parseObject(request.getBody().readUtf8());
        String refused = checkSigned(body.getString("appid"), body.getString("key"), body.getString("mscid"), body.getString("timestamp"));
        if (refused != null) {
            return reply("0100", refused);
        }
        String box = HttpUrl.get("http://x" + request.getPath()).queryParameter("m_mscid");
        if (box == null || !boxes.containsKey(box)) {
            return reply("0101", "二维码无效,没有这个盒子: " + box);
        }
        synchronized (bindings) {
            bindings.computeIfAbsent(body.getString("mscid"), k -> new LinkedHashSet<>()).add(box);
        }
        JSONObject reply = bindsOf(body.getString("mscid"));
        reply.put("msg", "绑定成功");
        return json(reply);
    }

    static MockResponse getBinds(RecordedRequest request) {
        JSONObject body = JSON.parseObject(request.getBody().readUtf8());
        String refused = checkSigned(body.getString("appid"), body.getString("key"), body.getString("mscid"), body.getString("timestamp"));
        if (refused != null) {
            return reply("0100", refused);
        }
        JSONObject reply = bindsOf(body.getString("mscid"));
        reply.put("msg", "success");
        return json(reply);
    }

    static MockResponse unbind(RecordedRequest request) {
        JSONObject body = JSON.parseObject(request.getBody().readUtf8());
        String refused = checkSigned(body.getString("appid"), body.getString("key"), body.getString("mscid"), body.getString("timestamp"));
        if (refused != null) {
            return reply("0100", refused);
        }
        synchronized (bindings) {
            Set<String> bound = bindings.get(body.getString("mscid"));
            if (bound == null || !bound.remove(body.getString("un_mscid"))) {
                return reply("0101", "没有绑定这个盒子: " + body.getString("un_mscid"));
            }
        }
        return reply("0000", "解绑成功");
    }

    static JSONObject bindsOf(String mscid) {
        JSONArray binds = new JSONArray();
        synchronized (bindings) {
            for (String id : bindings.getOrDefault(mscid, new LinkedHashSet<>())) {
                JSONObject info = boxes.get(id).info;
                JSONObject item = new JSONObject();
                item.put("mscid", id);
                item.put("mscid_name", info.getString("name"));
                item.put("type", 0);
                item.put("online", "1");
                item.put("brand", info.getString("brand"));
                item.put("userid", info.getString("userid"));
                item.put("platform", info.getString("platform"));
                item.put("isMainUser", true);
                item.put("last_online_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                binds.add(item);
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("code", "0000");
        reply.put("count", binds.size());
        reply.put("binds", binds);
        reply.put("wsAutoConnectFlag", !binds.isEmpty());
        return reply;
    }

    /**
     * Checks the app's id and key and the signed timestamp: millis followed by the upper-case MD5 of
     * key + package + (signing certificate MD5) + data + millis, less as many leading characters as
     * the last three digits of millis add up to, mod 10. Returns why it is refused, or null.
     */
    public static String checkSigned(String appid, String key, String data, String timestamp) {
        JSONObject app = null;
        for (Object o : MultiscreenServer.data.getJSONArray("apps")) {
            if (((JSONObject) o).getString("appid").equals(appid)) {
                app = (JSONObject) o;
            }
        }
        if (app == null) {
            return "应用未录入: " + appid;
        }
        if (!app.getString("key").equals(key)) {
            return "应用秘钥错误";
        }
        if (timestamp == null || timestamp.length() <= 32) {
            return "时间戳无效";
        }
        String millis = timestamp.substring(0, timestamp.length() - 32);
        long age;
        try {
            age = Math.abs(System.currentTimeMillis() - Long.parseLong(millis));
        } catch (NumberFormatException e) {
            return "时间戳无效";
        }
        if (age > MultiscreenServer.data.getLongValue("timestampWindowMillis")) {
            return "时间戳过期";
        }
        int flag = 0;
        for (char c : millis.substring(millis.length() - 3).toCharArray()) {
            flag += c - '0';
        }
        flag %= 10;
        String all = key + app.getString("package") + app.getString("sign") + data + millis;
        if (!md5Upper(all.substring(flag)).equals(timestamp.substring(millis.length()))) {
            return "签名校验失败";
        }
        return null;
    }

    static String md5Upper(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static MockResponse reply(String code, String msg) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("msg", msg);
        return json(reply);
    }

    static MockResponse json(JSONObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body.toJSONString());
    }

    // ---- the long connection ----

    static MockResponse command(RecordedRequest request) {
        HttpUrl url = HttpUrl.get("http://x" + request.getPath());
        final String mscid = url.queryParameter("mscid");
        final String target = url.queryParameter("target_mscid");
        String refused = checkSigned(url.queryParameter("appid"), url.queryParameter("key"), mscid, url.queryParameter("timestamp"));
        if (refused == null && target != null) {
            synchronized (bindings) {
                Set<String> bound = bindings.get(mscid);
                if (bound == null || !bound.contains(target)) {
                    refused = "0101";
                }
            }
        }
        final String error = refused;
        final Box box = target == null ? null : boxes.get(target);
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                if (error != null) {
                    JSONObject message = command("error");
                    message.put("code", "0101".equals(error) ? "0101" : "0100");
                    message.put("msg", "0101".equals(error) ? "绑定校验失败" : error);
                    webSocket.send(message.toJSONString());
                    webSocket.close(1000, "refused");
                    return;
                }
                JSONObject config = command("config");
                config.put("code", "0000");
                JSONObject time = new JSONObject();
                time.put("time", String.valueOf(data.getIntValue("heartbeatMillis")));
                config.put("config", time);
                webSocket.send(config.toJSONString());
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                JSONObject message = JSON.parseObject(text);
                received.add(message);
                JSONObject answer = box == null ? notOnline() : play(box, mscid, message);
                if (answer != null) {
                    webSocket.send(answer.toJSONString());
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }
        });
    }

    static JSONObject notOnline() {
        JSONObject error = command("error");
        error.put("code", "0102");
        error.put("msg", "盒子不在线");
        return error;
    }

    static JSONObject command(String name) {
        JSONObject message = new JSONObject(true);
        message.put("cg", "00");
        message.put("command", name);
        return message;
    }

    /** The box's answer to one command from a phone, or null when it answers nothing. */
    static JSONObject play(Box box, String mscid, JSONObject message) {
        String name = String.valueOf(message.getString("command"));
        JSONObject in = message.getJSONObject("data");
        JSONObject out = new JSONObject();
        synchronized (box) {
            switch (name) {
                case "connectedNotify": {
                    JSONObject notice = command("connectedNotify");
                    notice.put("s_msid", box.mscid);
                    return notice;
                }
                case "push": {
                    JSONArray content = in == null ? null : in.getJSONArray("content");
                    if (content == null || content.isEmpty()) {
                        return null;
                    }
                    box.content = content.getJSONObject(0);
                    box.playing = 1;
                    box.seek(box.content.getIntValue("currentTime"));
                    return null;
                }
                case "seek":
                    box.seek(in == null ? 0 : in.getIntValue("seekTo"));
                    return null;
                case "endVideoPlay":
                    box.playing = 0;
                    box.content = null;
                    box.seek(0);
                    return null;
                case "barrage":
                    box.lastBarrage = in == null ? null : in.getString("text");
                    return null;
                case "booking":
                    if (in != null && in.getJSONArray("content") != null) {
                        for (Object o : in.getJSONArray("content")) {
                            box.bookings.add((JSONObject) o);
                        }
                    }
                    return null;
                case "status-isPlay":
                    out.put("isPlay", box.playing);
                    return answer(name, out);
                case "status-currentTime":
                    out.put("currentTime", box.position());
                    return answer(name, out);
                case "status-totalTime":
                    out.put("totalTime", box.content == null ? 0 : box.totalTime);
                    return answer(name, out);
                case "status-volume":
                    out.put("volume", box.volume);
                    return answer(name, out);
                case "status-light":
                    out.put("light", box.light);
                    return answer(name, out);
                case "status-content":
                case "pull": {
                    JSONArray content = new JSONArray();
                    if (box.content != null) {
                        JSONObject now = box.content.clone();
                        now.put("currentTime", box.position());
                        content.add(now);
                    }
                    out.put("content", content);
                    JSONObject reply = answer(name, out);
                    reply.put("code", "0000");
                    reply.put("msg", box.content == null ? "盒子没有在播放" : "success");
                    return reply;
                }
                case "search": {
                    String text = in == null ? "" : String.valueOf(in.getString("text"));
                    JSONArray found = new JSONArray();
                    for (Object o : data.getJSONArray("catalog")) {
                        if (((JSONObject) o).getString("name").contains(text)) {
                            found.add(o);
                        }
                    }
                    out.put("content", found);
                    return answer(name, out);
                }
                case "custom-info": {
                    int type = message.getIntValue("customInfoType");
                    String param = message.getString("customParam");
                    if (type == 1001) {
                        box.realTimeText.add(param);
                        return null;
                    }
                    out.put("customInfoType", type);
                    if (type == 1000) {
                        JSONObject capture = new JSONObject();
                        capture.put("screenBitmap", Base64.getEncoder().encodeToString(SCREEN_PNG));
                        out.put("customStatusInfo", capture.toJSONString());
                    } else {
                        out.put("customStatusInfo", box.info.getString("name") + " 收到: " + param);
                    }
                    return answer(name, out);
                }
                default: {
                    JSONObject error = command("error");
                    error.put("code", "8000");
                    error.put("msg", "未知指令: " + name);
                    return error;
                }
            }
        }
    }

    static JSONObject answer(String name, JSONObject data) {
        JSONObject reply = command(name + "-r");
        reply.put("data", data);
        return reply;
    }

    /** The box's screen capture: a 4x3 grey PNG. */
    static final byte[] SCREEN_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAADCAIAAAA7ljmRAAAADklEQVR4nGNoQAIMODkAXzYSAY5zHKsAAAAASUVORK5CYII=");
}
