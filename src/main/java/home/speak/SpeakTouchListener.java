/*
 * Push-to-talk handling for a DirectionView. Pressing opens an intercom connection to the device
 * and channel of the hosting fragment, and lifting or cancelling stops the talk and disconnects.
 * Nothing happens unless the view has a holder, which is cast to SpeakFragmentHolder. On Android M
 * and later, the three permissions in PermissionUtil.PERMISSIONS are checked on every touch before
 * anything is done.
 */
package home.speak;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.calnolor.AIConstructionSite.page.home.ui.DirectionView;

import app.util.Logger;
import app.util2.PermissionUtil;
import app.intercom.audio.IntercomManager;
import live.ui.MonitorLiveFragment.SpeakFragmentHolder;

public class SpeakTouchListener implements View.OnTouchListener {
    public final DirectionView view;
    public SpeakTouchListener(DirectionView v) {
        view = v;
    }
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        if (view.holder != null) {
            int action = motionEvent.getAction();
            // Any holder that is not a SpeakFragmentHolder makes this cast throw
            // ClassCastException.
            SpeakFragmentHolder holder = (SpeakFragmentHolder) view.holder;
            Activity activity = holder.fragment.getActivity();
            boolean permitted;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // With no attached activity, the touch is treated as not permitted and no request
                // is made.
                if (activity != null) {
                    int recordAudio = activity.checkSelfPermission(PermissionUtil.PERMISSIONS[0]);
                    int writeStorage = activity.checkSelfPermission(PermissionUtil.PERMISSIONS[1]);
                    int readStorage = activity.checkSelfPermission(PermissionUtil.PERMISSIONS[2]);
                    // All three permissions in PermissionUtil.PERMISSIONS must be granted. If any
                    // is missing, a request is raised and this touch does nothing, so the user has
                    // to press again after granting.
                    if (recordAudio == PackageManager.PERMISSION_GRANTED
                            && readStorage == PackageManager.PERMISSION_GRANTED
                            && writeStorage == PackageManager.PERMISSION_GRANTED) {
                        permitted = true;
                    } else {
                        PermissionUtil.requestRequiredPermissions(activity);
                        permitted = false;
                    }
                } else {
                    permitted = false;
                }
            } else {
                // Below M, permissions are granted at install time, so no runtime check is done.
                permitted = true;
            }
            if (permitted) {
                // Only DOWN, UP and CANCEL act. MOVE and every other action are ignored.
                if (action == MotionEvent.ACTION_DOWN) {
                    Logger.log(holder.fragment.getLogTag(), "speak touch down", Log.INFO);
                    IntercomManager.instance.connect(holder.fragment.deviceId, holder.fragment.channelId);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    Logger.log(holder.fragment.getLogTag(), "speak touch up", Log.INFO);
                    IntercomManager.instance.stopTalk();
                    IntercomManager.instance.disconnect();
                }
            }
        }
        // Returning false leaves the event unconsumed, so it goes on to the view's own touch
        // handling.
        return false;
    }
}
