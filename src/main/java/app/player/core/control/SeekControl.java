/*
 * A cancelable task that takes a new playback position.
 */
package app.player.core.control;

import app.player.core.task.Cancelable;

public interface SeekControl extends Cancelable {
    void setProgress(int currentPosition);
}
