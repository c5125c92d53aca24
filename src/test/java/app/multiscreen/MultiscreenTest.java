/*
 * Walks MultiscreenActivity through its whole flow against MultiscreenServer and checks each step
 * by text appearing in the activity's log or websocket status view. The static WebSocketClient and
 * MsSdkClient are reset first, so each test builds new clients. tap clicks a view and runs pending
 * main-looper work. scan answers the barcode screen that bind opens with a chosen code. settle
 * idles the looper and polls for up to 8 s until the expected text shows. A second test checks how
 * HttpRequestClient joins reply cookies.
 */
package app.multiscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.sample.MultiscreenActivity;
import com.calnolor.AIConstructionSite.sample.ScanBarcodeActivity;
import com.elvilio.client.wsc.tool.WebSocketClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.Arrays;

import app.msip.client.MsSdkClient;
import app.request.HttpRequestClient;
import stubs.server.MultiscreenServer;
import stubs.server.Phone;
import stubs.server.StandInServer;

/**
 * The multiscreen screen: init, bind a box by its scanned code (a wrong code gets the server's
 * error), fetch the binds, open the long connection and keep its heartbeat, send commands and read
 * the box's answers as they change, unbind.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MultiscreenTest {

    MultiscreenActivity activity;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        Phone.install(RuntimeEnvironment.getApplication());
        WebSocketClient.instance = null;
        MsSdkClient.instance = null;
    }

    @Test
    public void bindConnectCommandAndUnbind() throws Exception {
        activity = Robolectric.buildActivity(MultiscreenActivity.class).setup().get();
        tap(R.id.init);
        // tap has already idled the looper, so the init result can be checked at once.
        assertTrue(activity.logText.contains("初始化成功"));

        // The first code names a box the server rejects, so a failure with code 0101 is logged;
        // the second code binds successfully.
        scan("http://multiscreen.service.example/app?msip=box-attic,699213,MIGU,bind");
        settle("绑定主屏失败,code=0101");
        scan("http://multiscreen.service.example/app?msip=box-living-room,699213,MIGU,bind");
        settle("绑定主屏成功");
        tap(R.id.fetchBinds);
        settle("获取绑定列表成功");
        // Fetching the binds stores the bound box's id on the activity.
        assertEquals("box-living-room", activity.boundDeviceId);

        tap(R.id.startconncet);
        settle("长连接已建立通知");
        long start = SystemClock.uptimeMillis();
        // Each pass moves the looper clock forward one second and lets background replies arrive,
        // until four pongs are counted; uptime follows the looper clock, so the 60 s guard is
        // looper time.
        while (activity.pongCount < 4) {
            assertTrue(SystemClock.uptimeMillis() - start < 60000);
            settle(() -> true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        // At least two heartbeat periods, 2 × 10000 ms, must have passed, which shows the pongs
        // followed the heartbeat rather than arriving all at once.
        assertTrue(SystemClock.uptimeMillis() - start >= 2 * 10000);
        assertEquals(10000, WebSocketClient.getInstance().heartBeatMillis);
        assertTrue(activity.wssStatusText.getText().toString().contains("收到pong心跳消息"));

        tap(R.id.getCurrentTime);
        settle("当前播放时长返回数据,time=0");
        // push and seek are not awaited on their own; each is confirmed by the query that follows
        // it.
        tap(R.id.push);
        tap(R.id.getPlayerStatus);
        settle("播放状态返回数据,status=1");
        ((EditText) activity.findViewById(R.id.seekNum)).setText("120");
        tap(R.id.seek);
        tap(R.id.getCurrentTime);
        settle("当前播放时长返回数据,time=12");
        tap(R.id.getVolume);
        settle("音量返回数据,volume=30");
        tap(R.id.getTotalTime);
        settle("总时长返回数据,time=2700");
        // Confirms that a seek command is among the messages the server received.
        assertEquals("seek", MultiscreenServer.received.stream()
                .filter(m -> "seek".equals(m.getString("command"))).findFirst().get().getString("command"));

        tap(R.id.unBind);
        settle("解绑主屏成功");
        tap(R.id.disconnect);
        settle("连接状态:断开连接了");
    }

    /** The cookies a bind reply sets are handed on joined once each, empty ones left out. */
    @Test
    public void replyCookiesAreJoinedOnceEach() {
        // Empty entries are skipped and each kept cookie ends with a semicolon, so a=1, empty, b=2
        // gives a=1;b=2;.
        assertEquals("a=1;b=2;", HttpRequestClient.getInstance()
                .buildCookieJson(Arrays.asList("a=1", "", "b=2")).optString("Cookie"));
    }

    /**
     * Clicks bind, checks that it started the barcode screen, then returns a result carrying the
     * code under barcodeParam, as that screen would.
     */
    void scan(String code) {
        tap(R.id.bind);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanBarcodeActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("barcodeParam", code));
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void settle(String logged) throws InterruptedException {
        // Accepts the expected text in either the log or the websocket status view.
        settle(() -> activity.logText.contains(logged) || activity.wssStatusText.getText().toString().contains(logged));
    }

    interface Condition {
        boolean met();
    }

    /**
     * Idles the main looper before every check so posted callbacks run, polls every 20 ms, and
     * fails after 8 s of wall-clock time.
     */
    static void settle(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
