/*
 * Connects an activity-scoped PlayerViewModel to a lazily built player surface. The constructor
 * creates a PlayerSurfaceManager and registers surfaceProvider with the view model. When
 * surfaceProvider is asked for a view, it builds the surface once through that manager and returns
 * either its inner surface or its root view.
 */
package player.flow;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.player.viewmodel.PlayerViewModel;
import app.player.viewmodel.fetcher.SurfaceViewFetcher;
import app.util.Logger;
import com.calnolor.wheatapp.player.impl.model.api.constant.SurfaceType;

import player.flow.surface.PlayerSurfaceManager;
import player.view.api.PlayerControl;
import player.view.volume.VolumeListener;

import java.lang.ref.WeakReference;

public class PlayerViewFlow implements PlayerControl {
    public PlayerSurfaceManager surfaceManager;
    public PlayerViewModel viewModel;

    public SurfaceViewFetcher surfaceProvider = new SurfaceViewFetcher() {
        @Override
        public View getSurfaceView(SurfaceType type) {
            // The field is read once into a local, so the null check and the later calls use the
            // same manager.
            PlayerSurfaceManager manager = surfaceManager;
            if (manager == null) {
                return null;
            }
            Logger.log("[MelroVik]PlayerViewManager", "getSurfaceView", Log.INFO);
            manager.createSurfaceView();
            // SURFACE_VIEW gets the inner surface, and every other type gets the root view.
            return type == SurfaceType.SURFACE_VIEW ? manager.surfaceView.getSurfaceView() : manager.surfaceView.getRootView();
        }
    };

    public PlayerViewFlow(FragmentActivity activity, VolumeListener volumeListener) {
        viewModel = new ViewModelProvider(activity).get(PlayerViewModel.class);
        surfaceManager = new PlayerSurfaceManager();

        viewModel.registerSurfaceViewFetcher(surfaceProvider);

        // The listener is held weakly, so the caller must keep its own reference or the listener
        // can be collected.
        viewModel.unitePlayerListener = new WeakReference<>(volumeListener);
    }
}
