/*
 * Robolectric tests of ReportManager, EventBuffer, UploadThread and the report-policy timer, with
 * StandInServer's AnalyticsApi collecting uploaded records. setUp clears that collection, gives
 * DeviceInfo the application context and nulls the ReportManager and ReportCache singletons, so
 * each test builds a fresh manager. The tests cover an oversized buffer flushing into one temp
 * record, which records each upload pass sends, and the fallback when the host cannot be reached.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.cache.EventBuffer;
import analytics.cache.ReportCache;
import analytics.cache.ReportManager;
import analytics.cache.UploadThread;
import app.analytics.core.AnalyticsManager;
import app.analytics.core.Configuration;
import app.analytics.core.ReportPolicy;
import app.device.DeviceInfo;
import app.device.ReportSender;
import app.http2.HostSetting;
import stubs.server.AnalyticsApi;
import stubs.server.StandInServer;

/** The buffer-size flush and the upload rules the analytics job rests on. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsRulesTest {

    ReportManager manager;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        AnalyticsApi.records.clear();
        Context context = RuntimeEnvironment.getApplication();
        DeviceInfo.context = context;
        // Both singletons are cleared before getInstance, so records from one test do not carry
        // into the next.
        ReportManager.instance = null;
        ReportCache.instance = null;
        manager = ReportManager.getInstance(context);
    }

    @Test
    public void buffersOverTheSizeLimitBecomeARecord() {
        HashMap<String, String> event = new HashMap<>();
        event.put("type", "MULTI-SCREEN_INTERACTION_PUSH");
        // new char[300] holds NUL characters, and replacing each with x gives 300 x's.
        event.put("content", new String(new char[300]).replace('\0', 'x'));
        // The loop stops as soon as a record appears, with 34 events as the upper bound. The
        // assertions require the flush to happen within that bound.
        for (int i = 0; i < 34 && manager.tempRecords.isEmpty(); i++) {
            EventBuffer.addCustomInfo(manager.store, new HashMap<>(event));
        }
        assertEquals(1, manager.tempRecords.size());
        // The flush leaves the event buffer empty.
        assertEquals("[]", EventBuffer.eventBuffer.toString());
    }

    @Test
    public void dueRecordsAreSentAndRemovedPendingFirst() throws Exception {
        long now = new Date().getTime();
        // Keys are timestamps. The now entry counts as too recent to send, while now minus 120000
        // ms, two minutes earlier, is due.
        manager.tempRecords.put(now, record("young"));
        manager.tempRecords.put(now - 120000, record("old"));
        manager.sessionIds.put(now - 120000, "s-1");
        manager.pendingRecords.put(now - 120000, record("retry"));

        // run is called directly, so each upload pass runs on the test thread.
        new UploadThread(manager).run();
        // The first pass sends only the pending retry and leaves both temp records in place.
        assertEquals(1, AnalyticsApi.records.size());
        assertTrue(manager.pendingRecords.isEmpty());
        assertEquals(2, manager.tempRecords.size());

        // The second pass sends the old temp record with its stored session id s-1 and keeps the
        // recent one.
        new UploadThread(manager).run();
        assertEquals("old", AnalyticsApi.records.get(1).getString("tag"));
        assertEquals("s-1", AnalyticsApi.records.get(1).getString("sessionId"));
        assertEquals(1, manager.tempRecords.size());
        assertTrue(manager.tempRecords.containsKey(now));
    }

    @Test
    public void unreachablePolicyFallsBackAndKeepsTheRecord() throws Exception {
        String host = System.getProperty(HostSetting.KEY);
        System.setProperty(HostSetting.KEY, "127.0.0.1:1");
        try {
            // Pending what-2 messages are removed first, so the hasMessages(2) check below sees
            // only one scheduled after the fetch.
            AnalyticsManager.timerHandler.removeMessages(2);
            AnalyticsManager.timerHandler.sendEmptyMessage(3);
            shadowOf(Looper.getMainLooper()).idle();
            // The failed fetch stores DEFAULT_INTERVAL as the interval preference.
            assertEquals(ReportPolicy.DEFAULT_INTERVAL, DeviceInfo.context.getSharedPreferences(
                    Configuration.SHARE_TSP_NAME, Context.MODE_PRIVATE).getInt(ReportPolicy.SHAREPREFERENCES_KEY_INTERVAL, 0));
            assertTrue(AnalyticsManager.timerHandler.hasMessages(2));

            // A record that cannot be sent is kept in pendingRecords with a non-empty body.
            ReportSender.sendToServer(record("kept"), "s-2");
            assertEquals(1, manager.pendingRecords.size());
            assertFalse(manager.pendingRecords.values().iterator().next().toString().isEmpty());
        } finally {
            // The property is restored in finally, even when an assertion fails.
            System.setProperty(HostSetting.KEY, host);
        }
    }

    /**
     * Each record has its own tag, a default session id s-0 and the app package under device.
     */
    static JSONObject record(String tag) throws Exception {
        return new JSONObject().put("tag", tag).put("sessionId", "s-0")
                .put("device", new JSONObject().put("apppkg", "com.calnolor.AIConstructionSite"));
    }
}
