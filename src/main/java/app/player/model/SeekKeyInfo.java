/*
 * Plain holder for a seek's start and end positions, its scene and the key event that caused it.
 */
package app.player.model;

import android.view.KeyEvent;

import com.calnolor.wheatapp.player.impl.model.api.bean.SeekScenes;

public class SeekKeyInfo {
    public int startPos;
    public int endPos;
    public SeekScenes seekScenes;
    public KeyEvent keyEvent;
}
