/*
 * Implements every VolumeListener method as a no-op, so a caller can hold this object instead of
 * null.
 */
package app.player.viewmodel.empty;

import com.calnolor.wheatapp.player.api.constant.PlayVolumeType;

import player.view.volume.VolumeBinder;
import player.view.volume.VolumeListener;

/**
 * Stands in while no page listener is registered: every event is dropped.
 */
public class EmptyVolumeListener implements VolumeListener {

    @Override
    public void onSwitchVolume(PlayVolumeType volumeType, int percent) {
    }

    @Override
    public void onContainerSwitchFull(boolean isFull) {
    }

    /**
     * Returns null, so callers of getVolumeBinder must handle a missing binder even with this
     * listener in place.
     */
    @Override
    public VolumeBinder getVolumeBinder() {
        return null;
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onBack() {
    }
}
