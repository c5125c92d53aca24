package app.analytics.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import analytics.cache.ReportManager;
import app.device.DeviceInfo;
import app.util.AppContext;
import app.util.TimeUtils;

import com.valrerex.analitics.domain.MapData;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AnalyticsManager {

  public static Handler timerHandler;
  /**
   * A fixed pool of two threads, created when the class loads.
   */
  private static ExecutorService executorService = Executors.newFixedThreadPool(2);

  public static String sessionId;
  public static String appVersion;
  public static String defaultValue = "";

  static {
    // Bound to the main looper at class load, so every timer message runs on the main thread.
    timerHandler = new TimerHandler(Looper.getMainLooper());
  }

  /**
   * Set to the current time once a second by message 1 in TimerHandler.
   */
  public static long lastActiveTime;

  /**
   * Starts the analytics once: device context, the report store with its device records, the
   * one-second activity timer and the policy fetch (message 3), which starts the upload timer.
   */
  public static synchronized void init(Context context) {
    if (DeviceInfo.context != null) {
      return;
    }
    DeviceInfo.context = context.getApplicationContext();
    ReportManager.getInstance(context);
    timerHandler.sendEmptyMessage(1);
    timerHandler.sendEmptyMessage(3);
  }

  /**
   * Records one event (a map holding "type" and its fields) in the report store. The first event
   * starts the analytics from the application context.
   */
  synchronized public static void updateConfig(final Map<String, String> configMap) {
    synchronized (AnalyticsManager.class) {
      try {
        if (DeviceInfo.context == null) {
          init(AppContext.context);
        }
        MapData event = new MapData();
        event.putAll(configMap);
        ReportManager.getInstance(DeviceInfo.context).store.submitReport(event);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Records an event whose values may be of any type: each is stored as its text.
   */
  public static void report(Map<?, ?> map) {
    Map<String, String> event = new java.util.HashMap<>();
    for (Map.Entry<?, ?> entry : map.entrySet()) {
      event.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
    }
    updateConfig(event);
  }

  /**
   * On first use, loads the stored session id. If none is stored, it uses the MD5 of the current
   * formatted time. The result is kept in the static field, so later calls return it without
   * reading preferences.
   */
  public static String getSessionId() {
    try {
      if (sessionId == null || sessionId.length() == 0) {
        sessionId = SharedPreferencesUtil.getString(DeviceInfo.context, Configuration.SHARE_TSP_NAME,
            ReportPolicy.SHAREPREFERENCES_KEY_SESSION_ID, "");
        // An empty stored string counts as no stored session.
        sessionId = TextUtils.isEmpty(sessionId) ?
            DeviceInfo.md5(TimeUtils.formatNow("yyyy-MM-dd HH:mm:ss.SSS")) : sessionId;
        return sessionId;
      }
    } catch (Exception e) {
      e.getMessage();
      if (DeviceInfo.debugMode) {
      }
    }
    return sessionId;
  }

  /**
   * Reads versionName once and caches it. On any failure the exception is printed and the cached
   * value is returned, which may still be null.
   */
  public static String getAppVersion() {
    try {
      if (appVersion == null || appVersion.length() == 0) {
        Context context = DeviceInfo.context;
        PackageManager pm = context.getPackageManager();
        PackageInfo pInfo = pm.getPackageInfo(
            DeviceInfo.context.getPackageName(), 0);
        appVersion = pInfo.versionName;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return appVersion;
  }

  public static ReportManager getCurrentState() {
    return null;
  }

}
