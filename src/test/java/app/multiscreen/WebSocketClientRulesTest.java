/*
 * Tests WebSocketClient's timing rules without a network. setUp resets the static instance, fills
 * in the client's identity fields and swaps its socket for a SilentSocket that records what is
 * sent and never replies. Timers on the main looper are advanced with the paused shadow looper,
 * and work on other threads is awaited with waitFor. The tests cover three rules: when a sender's
 * callback fires, how a missing pong is handled, and the delay range for a given retry count.
 */
package app.multiscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvilio.client.wsc.tool.WebSocketClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.multiscreen.callback.SendCallback;
import okhttp3.RequestBody;
import okhttp3.ws.WebSocket;
import okio.Buffer;
import stubs.server.Phone;
import stubs.server.StandInServer;

/**
 * The long connection's rules: a sent message waits timeoutMillis and then its sender is told once;
 * a ping without a pong within 5 s closes the socket and reconnects; the reconnect delay grows with
 * the retry count.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebSocketClientRulesTest {

    /** A socket that keeps what is sent to it and never answers. */
    static class SilentSocket implements WebSocket {
        /**
         * A copy-on-write list, because sends may arrive on client threads while the test thread
         * reads it.
         */
        final List<String> sent = new CopyOnWriteArrayList<>();

        @Override
        public void sendMessage(RequestBody message) throws java.io.IOException {
            Buffer buffer = new Buffer();
            message.writeTo(buffer);
            sent.add(buffer.readUtf8());
        }

        @Override
        public void sendPing(Buffer payload) {
            // The ping payload is stored as text, which is how the ping test finds the ping[
            // prefix.
            sent.add(payload.readUtf8());
        }

        @Override
        public void close(int code, String reason) {
            // Stored as close followed by the code, for example close 1000, which the ping test
            // waits for.
            sent.add("close " + code);
        }
    }

    WebSocketClient client;
    SilentSocket socket = new SilentSocket();

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        Phone.install(RuntimeEnvironment.getApplication());
        WebSocketClient.instance = null;
        client = WebSocketClient.getInstance();
        client.context = RuntimeEnvironment.getApplication();
        client.appId = "YOUR_APP_ID";
        client.appKey = "YOUR_APP_SECRET";
        client.clientId = "phone-1";
        client.mscId = "phone-1";
        // Set last, so the client sends through the silent socket instead of opening a real one.
        client.webSocket = socket;
    }

    @Test
    public void aSentMessageWaitsItsTimeoutThenItsSenderIsToldOnce() throws Exception {
        List<String> told = new CopyOnWriteArrayList<>();
        client.sendMessage("{\"cg\":\"00\",\"command\":\"pull\"}", new SendCallback() {
            @Override
            public void sendSuccess(String msid) {
                told.add(msid);
            }
        });
        waitFor(() -> socket.sent.size() == 1);
        // The pending send is tracked in attributes until its timeout fires.
        assertEquals(1, client.attributes.size());
        // One millisecond short of timeoutMillis the sender must not have been told yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(client.timeoutMillis - 1));
        assertTrue(told.isEmpty());
        // Moving further past timeoutMillis fires the callback once with the clientId phone-1 and
        // removes the entry from attributes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(client.timeoutMillis));
        assertEquals(1, told.size());
        assertEquals("phone-1", told.get(0));
        assertTrue(client.attributes.isEmpty());
    }

    @Test
    public void aPingWithoutPongClosesTheSocketAndReconnects() throws Exception {
        // Marks the client connected, then posts the ping task directly on the message handler.
        client.status = WebSocketClient.Status.Connected;
        client.messageHandler.handler.post(client.sendPingTask);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> socket.sent.size() == 1);
        assertTrue(socket.sent.get(0).startsWith("ping["));
        // With no pong, 5 s of looper time must lead to a close with code 1000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> socket.sent.contains("close 1000"));
        // Idles inside the poll so a reconnect posted after the close can run; either reconnecting
        // or connected passes.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return client.status == WebSocketClient.Status.reConnecting || client.status == WebSocketClient.Status.Connected;
        });
    }

    @Test
    public void theReconnectDelayGrowsWithTheRetries() {
        // Each row is retryCount, minimum seconds and maximum seconds; for example, at retry 6 the
        // delay must lie between 60000 and 600000 ms.
        int[][] tiers = {{1, 5, 60}, {3, 20, 60}, {6, 60, 600}, {9, 600, 3600}};
        for (int[] tier : tiers) {
            client.retryCount = tier[0];
            int delay = client.getReconnectDelay();
            assertTrue(delay >= tier[1] * 1000 && delay <= tier[2] * 1000);
        }
    }

    interface Condition {
        boolean met();
    }

    /**
     * Polls every 10 ms and fails after 5 s of wall-clock time; it never idles the looper itself.
     */
    static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.met()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
