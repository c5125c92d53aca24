/*
 * Runs the analytics timers on the looper it is given: message 1 records the last active time each
 * second, message 2 reschedules itself a minute ahead and starts an upload, and message 3 fetches
 * app info, falling back on failure to the default upload interval.
 */
package app.analytics.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import analytics.cache.ReportManager;
import app.device.DeviceInfo;
import app.device.ReportSender;

/**
 * 定时任务管理
 */
public final class TimerHandler extends Handler {

  public TimerHandler(Looper looper) {
    super(looper);
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      // 记录最近活跃时间，每秒刷新一次
      case 1:
        AnalyticsManager.lastActiveTime = System.currentTimeMillis();
        // Reposting after each run keeps a one-second heartbeat going for as long as the looper
        // runs.
        AnalyticsManager.timerHandler.sendEmptyMessageDelayed(1, 1000);
        break;
      // 上传定时器
      case 2:
        if (DeviceInfo.debugMode) {
        }
        // The message being handled is already off the queue, so this queues the next run only
        // when no other message 2 waits, keeping one upload chain.
        if (!AnalyticsManager.timerHandler.hasMessages(2)) {
          AnalyticsManager.timerHandler.sendEmptyMessageDelayed(2, 60 * 1000);
        }
        ReportManager.getInstance(null).startUpload();
        break;
      case 3:
        try {
          ReportSender.getAppInfo();
        } catch (Exception e) {
          e.printStackTrace();
          e.getMessage();
          if (DeviceInfo.debugMode) {
          }
          // On failure, the default interval both starts the upload timer and is saved in
          // preferences.
          AnalyticsManager.timerHandler.sendEmptyMessageDelayed(2, ReportPolicy.DEFAULT_INTERVAL);
          try {
            SharedPreferencesUtil
                .commitInt(DeviceInfo.context, Configuration.SHARE_TSP_NAME,
                    ReportPolicy.SHAREPREFERENCES_KEY_INTERVAL,
                    ReportPolicy.DEFAULT_INTERVAL);
          } catch (Exception ex) {
            ex.printStackTrace();
            ex.getMessage();
            if (DeviceInfo.debugMode) {
            }
          }
        }
        break;
      default:
        break;
    }
    super.handleMessage(msg);
  }
}
