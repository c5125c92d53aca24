/*
 * Checks that analytics events reach the upload service once the policy's interval has passed.
 * setUp starts StandInServer and clears the static records, counters, context and singletons that
 * an earlier test would leave. The test then sets one app's upload policy, sends an init and a
 * bind event through AnalyticsManager, and follows them through EventBuffer, ReportManager and
 * AnalyticsApi. Work on other threads is awaited by polling with waitFor. Work on the main looper
 * is advanced by hand with the Robolectric shadow looper.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import analytics.cache.EventBuffer;
import analytics.cache.ReportCache;
import analytics.cache.ReportManager;
import app.analytics.core.AnalyticsManager;
import app.device.DeviceInfo;
import stubs.server.AnalyticsApi;
import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // Static state is cleared so the record count starts at zero and ReportManager and
        // ReportCache are rebuilt from this test's policy; otherwise records or managers from
        // another test would break the size and interval checks.
        AnalyticsApi.records.clear();
        AnalyticsApi.eventCounts.clear();
        DeviceInfo.context = null;
        ReportManager.instance = null;
        ReportCache.instance = null;
    }

    /**
     * Multiscreen events start the analytics, are buffered and, once the policy's interval has
     * passed, arrive at the service with the device data; the sent record is removed.
     */
    @Test
    public void eventsReachTheServiceAfterTheInterval() throws Exception {
        // The 1000 ms interval set here is the value ReportManager must later expose as
        // uploadIntervalMs.
        AnalyticsApi.apps = new JSONObject().put("com.calnolor.AIConstructionSite", new JSONObject()
                .put("uploadUrl", "https://analytics.example/analytics/v1/upload").put("interval", 1000));
        try {
            HashMap<String, String> init = new HashMap<>();
            init.put("type", "MULTI-SCREEN_INTERACTION_INIT");
            init.put("msId", "ms-01");
            init.put("result", "0");
            AnalyticsManager.updateConfig(init);
            HashMap<String, Object> bind = new HashMap<>();
            bind.put("type", "MULTI-SCREEN_INTERACTION_BIND");
            bind.put("barcode", "MSC-bind-0042");
            bind.put("timestamp", 1700000000000L);
            AnalyticsManager.report(bind);
            // The bind reaches the buffer off the calling thread, so poll for it before running
            // main-looper tasks.
            waitFor(() -> EventBuffer.eventBuffer.toString().contains("INTERACTION_BIND"));
            shadowOf(Looper.getMainLooper()).idle();
            ReportManager manager = ReportManager.getInstance(null);
            assertEquals(1000, manager.uploadIntervalMs);
            // Nothing may be uploaded before the interval has passed.
            assertEquals(0, AnalyticsApi.records.size());

            // Sleeps one real second and also moves the main looper's clock forward one second, so
            // a timer on either clock reaches the 1000 ms interval.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitFor(() -> AnalyticsApi.records.size() == 1);
            JSONObject record = AnalyticsApi.records.get(0);
            assertEquals(1, (int) AnalyticsApi.eventCounts.get("MULTI-SCREEN_INTERACTION_BIND"));
            assertEquals(1, (int) AnalyticsApi.eventCounts.get("MULTI-SCREEN_INTERACTION_INIT"));
            assertEquals("com.calnolor.AIConstructionSite", record.getJSONObject("device").getString("apppkg"));
            assertEquals("AD", record.getJSONObject("device").getString("os"));
            // After the upload, both record lists must drain, which shows the sent record was
            // removed.
            waitFor(() -> manager.tempRecords.isEmpty() && manager.pendingRecords.isEmpty());
        } finally {
            // Clears the static app list so a later test starts with no upload policy.
            AnalyticsApi.apps = null;
        }
    }

    /**
     * Polls every 10 ms for at most 500 tries, about 5 s, then asserts the condition one last time
     * so a timeout fails the test.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
