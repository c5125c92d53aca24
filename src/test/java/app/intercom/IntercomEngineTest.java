/*
 * Drives the shared IntercomManager singleton directly. setUp gives it a base URL and auth headers
 * and installs a ToneMicrophone with 1000, the frequency the decoded audio is later checked
 * against. One test connects a known device, talks for about 1.4 s, and checks what TalkServer
 * received. The other connects an unknown device and expects a connect failure. Each test ends
 * with disconnect, because the manager's fields outlive a test.
 */
package app.intercom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calnolor.wdintercom.api.ETalkState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.HashMap;
import java.util.Map;

import app.intercom.audio.IntercomManager;
import stubs.server.StandInServer;
import stubs.server.TalkServer;
import stubs.server.ToneMicrophone;

/**
 * The push-to-talk engine as the live view's speak button drives it: a press looks the device up,
 * opens the talk websocket and streams the microphone as G.711 frames; the release stops and ends the
 * talk. An unknown device is refused.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class IntercomEngineTest {

    /**
     * The manager is a static singleton, so what is set on it here stays set for later tests.
     */
    IntercomManager manager = IntercomManager.instance;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        ToneMicrophone.install(1000);
        Map<String, String> headers = new HashMap<>();
        headers.put("platform", "wdzhihuigongdi");
        headers.put("Authorization", "token-of-the-signed-in-user");
        manager.params = headers;
        manager.baseUrl = "https://dev.backend.example/building-api/video/tallback";
    }

    @Test
    public void pressSendsTheToneAndReleaseEndsTheTalk() throws Exception {
        manager.connect("d1011", "c1011");
        waitFor(() -> manager.talkState == ETalkState.TALKSTATE_SUCCESS, 5000);
        // Talking for 1.4 s leaves room for the at least 8000 bytes checked below: one second of 8
        // kHz A-law, one byte per sample.
        Thread.sleep(1400);
        manager.stopTalk();
        manager.disconnect();

        TalkServer.Talk talk = TalkServer.lastTalk("d1011");
        assertNotNull(talk);
        // The server may see the talk end after disconnect returns, so wait for it.
        waitFor(() -> talk.ended, 5000);
        byte[] sent = talk.audio.toByteArray();
        assertTrue("at least one second of 8 kHz frames, got " + sent.length + " bytes", sent.length >= 8000);
        // Decodes the A-law bytes back to samples and checks that the main frequency is 1000 Hz
        // within 15 Hz.
        assertEquals(1000, TalkServer.toneFrequency(TalkServer.decodeALaw(sent), 8000), 15);
        // stopTalk followed by disconnect must clear the talk task, the socket and the connected
        // flag.
        assertNull(manager.mTalkTask);
        assertNull(manager.webSocket);
        assertFalse(manager.mIsConnected);
    }

    @Test
    public void unknownDeviceIsRefused() throws Exception {
        manager.connect("d1013", "c1013");
        waitFor(() -> manager.talkState == ETalkState.TALKSTATE_FAIL_CONNECT_FAIL, 5000);
        assertEquals("", manager.webSocketUrl);
        // Resets the shared manager so the next test starts with no connection.
        manager.disconnect();
    }

    interface Condition {
        boolean met();
    }

    /**
     * Polls every 20 ms until the condition holds and fails with timed out once millis have
     * passed; the deadline is checked before each sleep.
     */
    static void waitFor(Condition condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.met()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
