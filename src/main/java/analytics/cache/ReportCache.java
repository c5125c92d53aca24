/*
 * Packs whatever the event buffers hold into one JSON record and hands it to ReportManager as a
 * pending record, then empties the buffers. getInstance builds one shared instance lazily. flush
 * locks the manager's store first and the manager itself inside that lock, so other code that
 * takes both locks has to take them in the same order to avoid a deadlock.
 */
package analytics.cache;

import android.util.Log;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analytics.core.AnalyticsManager;
import app.util.Logger;

/**
 * 把缓存中的事件打包成一条待上传记录（JSONObject），放入 ReportManager.tempRecords 后清空缓存。
 */
public class ReportCache {

    /**
     * Created on the first getInstance call; later calls return this object and ignore the context
     * they pass.
     */
    public static ReportCache instance;
    public final Context context;

    public ReportCache(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized ReportCache getInstance(Context context) {
        if (instance == null) {
            instance = new ReportCache(context);
        }
        return instance;
    }

    /**
     * Builds one record from the buffers and resets the event buffers. Device, user and extra
     * data are kept across records, so each record carries them; nothing is recorded when no event
     * was buffered since the last flush.
     */
    public void flush() {
        // The store locked below is the manager's buffer object, while the buffers themselves are
        // read as static fields of EventBuffer.
        ReportManager manager = ReportManager.getInstance(context);
        EventBuffer store = manager.store;
        synchronized (store) {
            // A buffer of two characters or fewer, such as "[]", counts as empty. A record is
            // built only when at least one of these six list buffers has content; the device, user
            // and session buffers alone never trigger one.
            if (EventBuffer.eventBuffer.length() <= 2 && EventBuffer.pageBuffer.length() <= 2
                    && EventBuffer.contentBuffer.length() <= 2 && EventBuffer.errorBuffer.length() <= 2
                    && EventBuffer.wifiBuffer.length() <= 2 && EventBuffer.appBuffer.length() <= 2) {
                return;
            }
            try {
                JSONObject record = new JSONObject();
                // The same session id goes into the record and into sessionIds under the same key,
                // so the two maps stay paired.
                String sessionId = AnalyticsManager.getSessionId();
                record.put("sessionId", sessionId);
                // Each buffer is parsed as JSON. One that does not parse throws, jumps to the
                // catch, and drops the whole record.
                record.put("device", new JSONObject(EventBuffer.deviceBuffer.toString()));
                record.put("sdkSession", new JSONObject(EventBuffer.deviceInfoBuffer.toString()));
                record.put("extra", new JSONObject(EventBuffer.extraBuffer.toString()));
                record.put("user", new JSONObject(EventBuffer.userBuffer.toString()));
                record.put("session", new JSONObject(EventBuffer.sessionBuffer.toString()));
                record.put("sessionEnd", new JSONObject(EventBuffer.sessionEndBuffer.toString()));
                record.put("events", new JSONArray(EventBuffer.eventBuffer.toString()));
                record.put("pages", new JSONArray(EventBuffer.pageBuffer.toString()));
                record.put("clicks", new JSONArray(EventBuffer.contentBuffer.toString()));
                record.put("errors", new JSONArray(EventBuffer.errorBuffer.toString()));
                record.put("wifi", new JSONArray(EventBuffer.wifiBuffer.toString()));
                record.put("apps", new JSONArray(EventBuffer.appBuffer.toString()));
                // The manager lock covers the free-key search and both puts, so two flushes cannot
                // pick the same key.
                synchronized (manager) {
                    // Keyed by cache time (when these events began to be buffered); a key already
                    // taken moves to the next millisecond.
                    long key = EventBuffer.resetTime;
                    // Example: if resetTime is 1000 and keys 1000 and 1001 are taken, the record
                    // is stored under 1002.
                    while (manager.tempRecords.containsKey(key)) {
                        key++;
                    }
                    manager.tempRecords.put(key, record);
                    manager.sessionIds.put(key, sessionId);
                }
            } catch (Exception e) {
                // A failure is only logged. The reset below still runs, so the buffered events are
                // lost.
                Logger.log("ReportCache", "flush failed, buffers dropped: " + e, Log.WARN);
            }
            // Runs after success and after failure, so the next record starts from empty buffers
            // either way.
            store.reset();
        }
    }
}
