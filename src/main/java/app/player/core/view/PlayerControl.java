package app.player.core.view;

import app.player.core.task.Cancelable;
import player.view.data.PlayDataBase;

public interface PlayerControl extends Cancelable, PlayerController {
    PlayDataBase getPlayer();

    void initPlayer();
    void initialize();
    void setController(PlayerControllerBase controller);

    void stop();
}
