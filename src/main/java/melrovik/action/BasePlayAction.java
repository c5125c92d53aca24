/*
 * Holds the player view and task session as public fields and provides a key filter; the seek code
 * passes that filter's result to onProgressUpdate, and subclasses supply the seek handling.
 */
package melrovik.action;

import android.view.KeyEvent;

import app.player.listener.PlayerViewAdapter;
import app.player.core.task.TaskHost;
import app.player.model.SeekKeyInfo;

public abstract class BasePlayAction implements PlayAction {

    public TaskHost session;
    public PlayerViewAdapter playerView;

    public BasePlayAction(PlayerViewAdapter playerView, TaskHost session) {
        this.playerView = playerView;
        this.session = session;
    }

    /**
     * Only DPAD_LEFT and key code 728 yield false; every other key, DPAD_RIGHT included, yields
     * true.
     */
    public boolean isKeyAllowed(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return true;
        }
        if (keyCode == 728) {
            return false;
        }
        return true;
    }

    @Override
    abstract public void onSeekEvent(SeekKeyInfo seekKeyInfo);


}
