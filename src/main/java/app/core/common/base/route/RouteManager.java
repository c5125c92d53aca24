package app.core.common.base.route;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import app.route.ActivityStack;

/**
 * Closes open screens.
 */
public class RouteManager {

    /**
     * Finishes every open activity except keep, which stays as the only screen.
     */
    public static void finishAll(Activity keep) {
        List<Activity> open;
        synchronized (ActivityStack.activities) {
            open = new ArrayList<>(ActivityStack.activities);
        }
        for (Activity activity : open) {
            if (activity != keep && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
