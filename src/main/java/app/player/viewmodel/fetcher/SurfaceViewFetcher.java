package app.player.viewmodel.fetcher;

import android.view.View;

import com.calnolor.wheatapp.player.impl.model.api.constant.SurfaceType;

/**
 * Hands the player the view it renders into, as the player view flow creates it.
 */
public interface SurfaceViewFetcher {

    View getSurfaceView(SurfaceType type);
}
