package stubs.server;

import android.util.Log;

import com.example.p2ptestandroid.p2p.P2PChannel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.http2.HostSetting;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the native device SDK (library "common") behind P2PChannel's native methods, installed
 * as a Robolectric shadow (robolectric.properties "shadows="). Like the SDK it logs in to the P2P
 * server given to configChannel (through the host setting), runs each command on its own thread
 * once logged in, and calls back onMessage ("LIST" peers, "QUERY" records, "ERROR") and onMediaBuffer
 * (stream frames from the device id, "AI_FACE" face frames); stream frames also go to the player's
 * udp://127.0.0.1:1234.
 */
@Implements(P2PChannel.class)
public class ShadowP2PChannel {

    public static final String TAG = "P2PSdk";
    public static final int PLAYER_PORT = 1234;
    public static final long FRAME_MS = 200;

    @RealObject
    public P2PChannel channel;
    public String server;
    public String tag;
    public volatile boolean loggedIn;
    public final CountDownLatch login = new CountDownLatch(1);
    /** "live id" / "vod id" -> token of the stream thread now serving it. */
    public final Map<String, Object> streams = new ConcurrentHashMap<>();
    public final OkHttpClient http = new OkHttpClient();
    public final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "p2p-sdk");
        t.setDaemon(true);
        return t;
    });

    /** The stand-in needs no native library. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void configChannel(String channel, boolean bTranslate) {
        server = channel == null || channel.isEmpty() ? null : HostSetting.resolveAddress(channel);
    }

    /** Logs in on the calling thread (the SDK blocks here); commands wait for it. */
    @Implementation
    protected void initChannel(String uid, String tag) {
        this.tag = tag;
        try {
            loggedIn = server != null && call("login", "uid", uid) != null;
        } finally {
            login.countDown();
        }
    }

    @Implementation
    protected void registerReceiver() {
    }

    /** The reply is "LIST" with null content when the list cannot be had. */
    @Implementation
    protected void getDeviceList(String uid) {
        command(() -> channel.onMessage("LIST", call("list")));
    }

    @Implementation
    protected void bindChannel(String uid) {
        command(() -> call("bind", "device", uid));
    }

    @Implementation
    protected void play(String deviceId) {
        command(() -> stream("live " + deviceId, deviceId, call("play", "device", deviceId)));
    }

    @Implementation
    protected void pause(String deviceId) {
        streams.remove("live " + deviceId);
    }

    @Implementation
    protected void playVod(String deviceId, String file) {
        command(() -> stream("vod " + deviceId, deviceId, call("vod", "device", deviceId, "file", file)));
    }

    @Implementation
    protected void pauseVod(String deviceId) {
        streams.remove("vod " + deviceId);
    }

    @Implementation
    protected void config(String key, String data, String json) {
        command(() -> {
            String faces = call("config", "device", key, "data", data);
            if ("openAIFace".equals(data) && faces != null && !faces.isEmpty()) {
                for (String face : faces.split("\n")) {
                    byte[] bytes = face.getBytes(StandardCharsets.UTF_8);
                    channel.onMediaBuffer("AI_FACE", bytes, bytes.length);
                }
            }
        });
    }

    @Implementation
    protected void getRecordList(String deviceId, String startSecond) {
        command(() -> message("QUERY", call("records", "device", deviceId, "query", startSecond)));
    }

    @Implementation
    protected void releaseChannel() {
        streams.clear();
    }

    public void command(Runnable r) {
        worker.execute(() -> {
            try {
                login.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return;
            }
            r.run();
        });
    }

    public void message(String from, String msg) {
        if (msg != null) {
            channel.onMessage(from, msg);
        }
    }

    /**
     * Starts a thread that sends the frames over and over, FRAME_MS apart, to onMediaBuffer and the
     * local player port until the stream is paused or replaced.
     */
    public void stream(String key, String deviceId, String frames) {
        if (frames == null) {
            return;
        }
        Object token = new Object();
        streams.put(key, token);
        Thread thread = new Thread(() -> {
            try (DatagramSocket socket = new DatagramSocket()) {
                while (true) {
                    for (String frame : frames.split("\n")) {
                        if (streams.get(key) != token) {
                            return;
                        }
                        byte[] data = Base64.getDecoder().decode(frame);
                        channel.onMediaBuffer(deviceId, data, data.length);
                        socket.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), PLAYER_PORT));
                        Thread.sleep(FRAME_MS);
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "stream " + key + ": " + e);
            }
        }, "p2p-stream");
        thread.setDaemon(true);
        thread.start();
    }

    /** One request to the server; a failure is reported as an "ERROR" message and gives null. */
    public String call(String cmd, String... params) {
        if (!loggedIn && !"login".equals(cmd)) {
            channel.onMessage("ERROR", cmd + ": not connected to p2p server " + server);
            return null;
        }
        HttpUrl.Builder url = HttpUrl.get("http://" + server + "/p2p/" + cmd).newBuilder().addQueryParameter("tag", tag);
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                url.addQueryParameter(params[i], params[i + 1]);
            }
        }
        Request request = new Request.Builder().url(url.build()).post(RequestBody.create(null, new byte[0])).build();
        try (Response response = http.newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (response.isSuccessful()) {
                return body;
            }
            channel.onMessage("ERROR", cmd + ": " + response.code() + " " + body);
        } catch (Exception e) {
            channel.onMessage("ERROR", cmd + ": " + e);
        }
        return null;
    }
}
