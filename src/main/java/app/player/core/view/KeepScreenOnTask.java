/*
 * Runnable that sets the keep-screen-on flag on a controller's surface view. It is meant to run on
 * the main thread, and it does nothing while the view has not been created.
 */
package app.player.core.view;

import android.view.View;

public class KeepScreenOnTask implements Runnable {
    public final PlayerControllerBase target;
    public final boolean keepScreenOn;

    public KeepScreenOnTask(PlayerControllerBase target, boolean keepScreenOn) {
        this.target = target;
        this.keepScreenOn = keepScreenOn;
    }

    @Override
    public void run() {
        View surfaceView = target.surfaceView;
        if (surfaceView != null) {
            surfaceView.setKeepScreenOn(keepScreenOn);
        }
    }
}
