/*
 * Reads talk.json in install(), then registers each path under its "lookup" object, plus the
 * "/talk/ws/" prefix, with StandInServer; lookup and findDevice rely on that data being loaded
 * first. A lookup rejects the request if a listed header is missing or empty, or differs from a
 * non-empty expected value, or if the device or channel is unknown. Event 0 ends that device and
 * target's open talks, then adds a Talk whose id is its position in talks plus one; the reply
 * carries a websocket address built from the Host header and that id. socket() turns the id back
 * into that list entry and appends each binary frame to the talk's audio under its lock. endTalks
 * sends the reason over any open socket, closes it and writes the audio to a .g711 file in the
 * temp folder. decodeALaw and toneFrequency let a test decode that audio and estimate its tone.
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;

/**
 * Stand-in for the voice intercom server (push-to-talk): the device URL lookup that the code names
 * (openVoiceIntercom and building-api/video/tallback) and the talk websocket it hands out.
 * The lookup checks the headers its path requires and the device (and channel) against
 * stubs/server/data/talk.json; event 0 opens a talk and answers a websocket address of this server,
 * event 1 ends the device's open talks. The websocket keeps every binary frame (G.711 A-law, 8 kHz
 * mono) per talk and writes it to a .g711 file when the talk ends, so what was sent can be decoded.
 */
public class TalkServer {

    /** One talk: the frames received for a device and target between event 0 and its end. */
    public static class Talk {
        public int id;
        public String deviceId;
        public String targetId;
        public final ByteArrayOutputStream audio = new ByteArrayOutputStream();
        public volatile int frames;
        public volatile boolean ended;
        public volatile WebSocket socket;
        public File file;
    }

    public static final String DATA = "stubs/server/data/talk.json";
    public static final List<Talk> talks = new CopyOnWriteArrayList<>();
    public static JSONObject data;

    public static void install() {
        try {
            data = JSON.parseObject(new String(Files.readAllBytes(new File(DATA).toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + DATA, e);
        }
        for (String path : data.getJSONObject("lookup").keySet()) {
            StandInServer.register(path, TalkServer::lookup);
        }
        StandInServer.register("/talk/ws/", TalkServer::socket);
    }

    static MockResponse lookup(RecordedRequest request) {
        String path = request.getPath();
        int q = path.indexOf('?');
        JSONObject rule = data.getJSONObject("lookup").getJSONObject(q < 0 ? path : path.substring(0, q));
        for (Map.Entry<String, Object> header : rule.getJSONObject("headers").entrySet()) {
            String sent = request.getHeader(header.getKey());
            String wanted = String.valueOf(header.getValue());
            if (sent == null || sent.isEmpty() || (!wanted.isEmpty() && !wanted.equals(sent))) {
                return refuse("401", "请求头 " + header.getKey() + " 无效");
            }
        }
        JSONObject body = JSON.parseObject(request.getBody().readUtf8());
        String deviceId = body == null ? null : body.getString("deviceId");
        String targetId = body == null ? null : body.getString("targetId");
        JSONObject device = findDevice(deviceId);
        if (device == null) {
            return refuse("404", "设备不存在: " + deviceId);
        }
        JSONArray channels = device.getJSONArray("channels");
        if (channels != null && !channels.contains(targetId)) {
            return refuse("404", "通道不存在: " + targetId);
        }
        int event = body.getIntValue("event");
        JSONObject result = new JSONObject();
        if (event == 0) {
            endTalks(deviceId, targetId, "新的对讲已开始");
            Talk talk = new Talk();
            talk.id = talks.size() + 1;
            talk.deviceId = deviceId;
            talk.targetId = targetId;
            talks.add(talk);
            result.put("webSocketAddr", "ws://" + request.getHeader("Host") + "/talk/ws/" + talk.id);
        } else if (event == 1) {
            result.put("ended", endTalks(deviceId, targetId, "对讲已结束"));
        } else {
            return refuse("400", "未知事件: " + event);
        }
        JSONObject reply = new JSONObject();
        reply.put("code", "0");
        reply.put("returnMessage", "success");
        reply.put("result", result);
        return json(reply);
    }

    static MockResponse socket(RecordedRequest request) {
        String path = request.getPath();
        Talk talk = null;
        try {
            talk = talks.get(Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)) - 1);
        } catch (RuntimeException ignored) {
        }
        if (talk == null || talk.ended) {
            return new MockResponse().setResponseCode(404).setBody("no open talk");
        }
        final Talk t = talk;
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                t.socket = webSocket;
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                synchronized (t) {
                    t.audio.write(bytes.toByteArray(), 0, bytes.size());
                    t.frames++;
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                t.socket = null;
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable error, Response response) {
                t.socket = null;
            }
        });
    }

    /** Ends the open talks of the device and target: tells an open socket why, closes it, writes the file. */
    static int endTalks(String deviceId, String targetId, String reason) {
        int count = 0;
        for (Talk talk : talks) {
            if (!talk.ended && talk.deviceId.equals(deviceId) && String.valueOf(targetId).equals(talk.targetId)) {
                talk.ended = true;
                WebSocket socket = talk.socket;
                if (socket != null) {
                    JSONObject message = new JSONObject();
                    message.put("deviceId", deviceId);
                    message.put("targetId", targetId);
                    message.put("reason", reason);
                    socket.send(message.toJSONString());
                    socket.close(1000, reason);
                }
                talk.file = new File(System.getProperty("java.io.tmpdir"), "talk-" + deviceId + "-" + talk.id + ".g711");
                try (FileOutputStream out = new FileOutputStream(talk.file)) {
                    synchronized (talk) {
                        talk.audio.writeTo(out);
                    }
                } catch (Exception e) {
                    talk.file = null;
                }
                count++;
            }
        }
        return count;
    }

    static JSONObject findDevice(String deviceId) {
        for (Object o : data.getJSONArray("devices")) {
            JSONObject device = (JSONObject) o;
            if (device.getString("deviceId").equals(deviceId)) {
                return device;
            }
        }
        return null;
    }

    static MockResponse refuse(String code, String message) {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("returnMessage", message);
        return json(reply);
    }

    static MockResponse json(JSONObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body.toJSONString());
    }

    /** G.711 A-law to 16-bit linear, the law the app's encoder writes (masks 0xD5/0x55). */
    public static short[] decodeALaw(byte[] alaw) {
        short[] pcm = new short[alaw.length];
        for (int i = 0; i < alaw.length; i++) {
            int a = (alaw[i] & 0xff) ^ 0x55;
            int t = (a & 0x0f) << 4;
            int seg = (a & 0x70) >> 4;
            if (seg == 0) {
                t += 8;
            } else {
                t += 0x108;
                if (seg > 1) {
                    t <<= seg - 1;
                }
            }
            pcm[i] = (short) ((a & 0x80) != 0 ? t : -t);
        }
        return pcm;
    }

    /** The frequency of a tone from its zero crossings. */
    public static double toneFrequency(short[] pcm, int sampleRate) {
        int crossings = 0;
        for (int i = 1; i < pcm.length; i++) {
            if ((pcm[i - 1] < 0) != (pcm[i] < 0)) {
                crossings++;
            }
        }
        return crossings * sampleRate / (2.0 * pcm.length);
    }

    /** The latest talk of a device, or null. */
    public static Talk lastTalk(String deviceId) {
        Talk last = null;
        for (Talk talk : talks) {
            if (talk.deviceId.equals(deviceId)) {
                last = talk;
            }
        }
        return last;
    }
}
