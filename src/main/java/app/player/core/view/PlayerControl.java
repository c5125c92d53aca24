package app.player.core.view;

import app.player.core.task.Cancelable;
import player.view.data.PlayDataBase;

public interface PlayerControl extends Cancelable, PlayerController {
    PlayDataBase getPlayer();

    /**
     * Leaving the page: pause, remembering whether it played, or release while still preparing.
     */
    void pauseX();
    void initialize();
    void setController(PlayerControllerBase controller);

    /**
     * Returning to the page: resume what pauseX paused, or play again what it released.
     */
    void resumeX();

    /**
     * The prepare flow is done: start the core on the play url.
     */
    void startPlay();

    /**
     * A VOD is prepared: move to its start position.
     */
    void prepareVod();

    void selectTrack(int trackIndex);

    void setDefinition(int definition);
}
