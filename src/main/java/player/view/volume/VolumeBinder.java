/*
 * Takes key-down events for volume binding and returns a boolean, as Android's onKeyDown does.
 */
package player.view.volume;

import android.view.KeyEvent;

/**
 * 音量绑定器
 */
public interface VolumeBinder {

    boolean onKeyDown(int keyCode, KeyEvent event);
}
