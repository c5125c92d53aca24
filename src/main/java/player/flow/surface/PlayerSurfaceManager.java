/*
 * Builds one full-size player surface view on the first request and keeps it, so later requests
 * reuse the same view.
 */
package player.flow.surface;

import android.util.Log;
import android.view.ViewGroup;

import app.util.AppContext;
import app.util.Logger;
import com.calnolor.wheatapp.player.impl.view.surface.PlayerSurfaceView;

import player.view.api.PlayerControl;

public class PlayerSurfaceManager {
    public PlayerSurfaceView surfaceView;

    public PlayerControl.PlayerViewCallback callback;

    /**
     * Synchronized so that two threads asking at once cannot each create a surface. The first call
     * builds it, and later calls only log.
     */
    public final synchronized void createSurfaceView() {
        Logger.log("[MelroVik]PlayerViewManager", "createSurfaceView", Log.INFO);

        if (null == surfaceView) {
            Logger.log("[MelroVik]PlayerViewManager", "createSurfaceView new surface view start.", Log.INFO);

            surfaceView = new PlayerSurfaceView(AppContext.context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            surfaceView.setLayoutParams(layoutParams);
            surfaceView.setFocusable(false);
            // The surface and its children never take focus, so key focus stays with the
            // surrounding screen.
            surfaceView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

            Logger.log("[MelroVik]PlayerViewManager", "createSurfaceView new surface view end.", Log.INFO);
        }
    }

}
