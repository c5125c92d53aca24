package app.main.component.common.manager;

import android.util.Log;
import android.app.Activity;

import app.route.ActivityStack;
import app.util.Logger;

/**
 * Keeps ActivityStack.activities in step with the screens' lifecycle (BaseActivity calls add in
 * onCreate and remove in onDestroy).
 */
public class ActivityStackManager {

    public static void add(Activity activity) {
        if (activity == null) {
            return;
        }
        synchronized (ActivityStack.activities) {
            ActivityStack.activities.remove(activity);
            ActivityStack.activities.add(activity);
        }
        Logger.log("ActivityStackManager", "add " + activity.getClass().getSimpleName(), Log.DEBUG);
    }

    /**
     * Drops the activity from the stack; with finish set, an activity that is not finishing yet
     * is finished too.
     */
    public static void remove(Activity activity, boolean finish) {
        if (activity == null) {
            return;
        }
        synchronized (ActivityStack.activities) {
            ActivityStack.activities.remove(activity);
        }
        if (finish && !activity.isFinishing() && !activity.isChangingConfigurations()) {
            activity.finish();
        }
        Logger.log("ActivityStackManager", "remove " + activity.getClass().getSimpleName(), Log.DEBUG);
    }
}
