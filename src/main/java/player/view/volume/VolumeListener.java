/*
 * Callbacks for volume switches with a percent, container full-screen changes, release and back.
 * PlayerViewFlow holds this listener only weakly.
 */
package player.view.volume;

import com.calnolor.wheatapp.player.api.constant.PlayVolumeType;

public interface VolumeListener {
    void onSwitchVolume(PlayVolumeType volumeType, int percent);
    void onContainerSwitchFull(boolean isFull);
    
    VolumeBinder getVolumeBinder();

    void onRelease();

    /**
     * Back pressed on the full-screen player.
     */
    void onBack();

}
