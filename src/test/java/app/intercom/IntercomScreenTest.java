/*
 * Runs the intercom sample MainActivity with a Phone installed, after clearing the base URL and
 * headers of the shared IntercomManager. The test writes a generated 440 Hz PCM file to external
 * storage. It then clicks the buttons by their position: record to test.g711 and check the
 * recorded tone, toggle talk and check the talk task, convert the PCM to WAV and check the header,
 * and play the PCM while a listener captures what AudioTrack receives. At the end, pausing the
 * activity must close the websocket.
 */
package app.intercom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.calnolor.AIConstructionSite.sample.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import app.intercom.audio.IntercomManager;
import stubs.server.Phone;
import stubs.server.StandInServer;
import stubs.server.TalkServer;


/**
 * The intercom test screen: record the microphone to test.g711, talk and stop, play the
 * test.pcm the user put on the phone, and turn it into test.wav with a right header.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class IntercomScreenTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        Phone.install(RuntimeEnvironment.getApplication());
        // Clears values another test put on the singleton so they don't carry over into this
        // screen.
        IntercomManager.instance.baseUrl = null;
        IntercomManager.instance.params = null;
    }

    @Test
    public void recordTalkPlayAndConvert() throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        // 8000 samples at 8 kHz is one second; at two bytes each the file is 16000 bytes.
        byte[] pcm = tone(440, 8000);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "test.pcm"))) {
            out.write(pcm);
        }
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        // Every buffer written to an AudioTrack is appended here, so playback can be compared byte
        // for byte with the file.
        ShadowAudioTrack.addAudioDataListener((track, audioData, format) -> played.write(audioData, 0, audioData.length));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Setup leads to the websocket being opened in the background; wait for it before
        // clicking.
        IntercomEngineTest.waitFor(() -> IntercomManager.instance.webSocket != null, 5000);

        Button record = button(activity, 1);
        record.performClick();
        // About 700 ms of recording at 8000 one-byte A-law samples per second is about 5600 bytes,
        // comfortably over the 4000 required below.
        Thread.sleep(700);
        record.performClick();
        Thread.sleep(300);
        byte[] recorded = Files.readAllBytes(new File(dir, "test.g711").toPath());
        assertTrue(recorded.length >= 4000);
        // The recording holds the microphone's 1000 Hz, not the file's 440 Hz, so it was taken
        // from the microphone.
        assertEquals(1000, TalkServer.toneFrequency(TalkServer.decodeALaw(recorded), 8000), 20);

        Button talk = button(activity, 2);
        talk.performClick();
        assertNotNull(IntercomManager.instance.mTalkTask);
        // The same button stops the talk on its second click, clearing the task.
        talk.performClick();
        assertNull(IntercomManager.instance.mTalkTask);

        button(activity, 4).performClick();
        byte[] wav = Files.readAllBytes(new File(dir, "test.wav").toPath());
        // The standard 44-byte WAV header is little-endian: offset 4 is the RIFF size, 22 the
        // channel count, 24 the sample rate, 28 the byte rate, 32 the block align, 34 the bits per
        // sample and 40 the data size.
        ByteBuffer header = ByteBuffer.wrap(wav, 0, 44).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is 36 plus the data size: 36 + 16000 = 16036 for this one-second tone.
        assertEquals(36 + pcm.length, header.getInt(4));
        assertEquals(1, header.getShort(22));
        assertEquals(8000, header.getInt(24));
        // Byte rate is 8000 samples per second × 1 channel × 2 bytes = 16000, and block align is 1
        // × 2 = 2.
        assertEquals(16000, header.getInt(28));
        assertEquals(2, header.getShort(32));
        assertEquals(16, header.getShort(34));
        assertEquals(pcm.length, header.getInt(40));
        assertArrayEquals(pcm, Arrays.copyOfRange(wav, 44, wav.length));

        button(activity, 3).performClick();
        // Playback runs off the main thread; wait until the whole file has reached the track.
        IntercomEngineTest.waitFor(() -> played.size() >= pcm.length, 5000);
        assertArrayEquals(pcm, played.toByteArray());

        controller.pause();
        // Runs any main-looper tasks queued by the pause before checking that the websocket is
        // gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(IntercomManager.instance.webSocket);
    }

    /**
     * Builds 16-bit little-endian PCM at a fixed 8000 Hz rate with amplitude 6000; at 440 Hz,
     * sample i is round(6000·sin(2π·440·i/8000)), so sample 1 is about 2032.
     */
    static byte[] tone(double frequency, int samples) {
        ByteBuffer buffer = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) {
            buffer.putShort((short) Math.round(6000 * Math.sin(2 * Math.PI * frequency * i / 8000)));
        }
        return buffer.array();
    }

    /** The screen's buttons in layout order: login, record, talk, play, PCM to WAV. */
    static Button button(MainActivity activity, int index) {
        // The content frame's first child is taken as the button container, and index counts its
        // children in layout order.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (Button) ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }
}
