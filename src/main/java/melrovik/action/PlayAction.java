/*
 * Seek handlers take routed seek events and a clearLastSeekTime call, and are cancelable.
 */
package melrovik.action;

import app.player.core.task.Cancelable;
import app.player.model.SeekKeyInfo;

public interface PlayAction extends Cancelable {

    void onSeekEvent(SeekKeyInfo seekKeyInfo);

    void clearLastSeekTime();
}
