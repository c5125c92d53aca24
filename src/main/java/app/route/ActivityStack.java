package app.route;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities in start order; the last entry is the top one. Filled by
 * ActivityStackManager as screens are created and destroyed.
 */
public class ActivityStack {

    public static final List<Activity> activities = new ArrayList<>();

    /**
     * Name of the process this code runs in, or null when it cannot be read.
     */
    public static String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
