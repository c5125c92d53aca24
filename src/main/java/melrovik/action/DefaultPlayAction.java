/*
 * Presents PlayAction on a BaseTask2 by forwarding cancel, seek events and clearLastSeekTime to a
 * SeekVodAction built in the constructor.
 */
package melrovik.action;

import app.player.core.task.BaseTask2;
import app.player.core.task.TaskHost;
import app.player.listener.PlayerViewAdapter;
import app.player.model.SeekKeyInfo;
import melrovik.action.seek.SeekVodAction;

public class DefaultPlayAction extends BaseTask2 implements PlayAction {

    /**
     * Public and reassignable, so each forwarding method checks it for null and does nothing when
     * it is null.
     */
    public BasePlayAction delegate;

    public DefaultPlayAction(PlayerViewAdapter playerView, TaskHost session) {
        super(playerView, session);

        // The delegate gets the same view and session, so it looks up the same player modules.
        this.delegate = new SeekVodAction(playerView, session);
    }

    @Override
    public void cancel() {
        if (delegate != null) {
            delegate.cancel();
        }
    }

    @Override
    public void onSeekEvent(SeekKeyInfo seekKeyInfo) {
        if (delegate != null) {
            delegate.onSeekEvent(seekKeyInfo);
        }
    }

    @Override
    public void clearLastSeekTime() {
        if (delegate != null) {
            delegate.clearLastSeekTime();
        }
    }

}
