/*
 * Starts the preparation work for a playback switch request. handleSwitch cancels whatever task an
 * earlier request left running, tags the player's current play data with a scene type chosen by
 * switch type, and then starts an asynchronous prepare task. A resolution switch starts its own
 * task instead. Both tasks are kept in fields so that cancel can stop them later.
 */
package app.player.flow.prepare;

import android.util.Log;

import com.calnolor.wheatapp.player.api.bean.IPlayData;
import com.calnolor.wheatapp.player.impl.model.api.bean.PlaySwitchBean;
import com.calnolor.wheatapp.player.impl.model.impl.prepare.PlayPrepareTask;
import com.calnolor.wheatapp.player.impl.model.impl.prepare.SwitchResolutionTask;

import app.player.core.task.BaseTask2;
import app.player.core.task.TaskHost;
import app.player.core.task.TaskRegistry;
import app.player.core.view.PlayerControl;
import app.player.listener.PlayerViewAdapter;
import app.util.Logger;
import app.common.util.CommonUtils;
import player.view.data.PlayDataBase;

public class PlayerPrepareHandler extends BaseTask2 implements PlayerPrepare {

  public SwitchResolutionTask switchResolutionTask;

  public PlayPrepareTask prepareTask;

  public PlayerPrepareHandler(PlayerViewAdapter adapter, TaskHost host) {
    super(adapter, host);
  }

  @Override
  public void handleSwitch(PlaySwitchBean switchBean) {
    if (switchBean == null) {
      Logger.log("[MelroVik]PlayerPrepareHandler", "prepare, switchBean is null.", Log.ERROR);
      return;
    }

    // Cancelling first keeps an earlier prepare or resolution task from running alongside the new
    // one; the old references stay in the fields until they are replaced.
    cancel();

    PlayerControl control = CommonUtils.castTo(((TaskRegistry) host).tasks.get(PlayerControl.class),
        PlayerControl.class);
    PlayDataBase playData = control.getPlayer();
    // The host must be a TaskRegistry holding the PlayerControl task; without play data the
    // request is dropped with no log.
    if (playData == null) return;

    // switch types by declaration order
    switch (switchBean.switchType.ordinal()) {
      case 0:
        playData.qualityInfo.sceneType = IPlayData.SceneType.INIT;
        break;
      case 1:
        playData.qualityInfo.sceneType = IPlayData.SceneType.RETRY_PLAY;
        break;
      case 2:
        // Only the volume switch also clears the stored buffer position to 0.
        playData.qualityInfo.sceneType = IPlayData.SceneType.SWITCH_VOLUME;
        playData.bufferInfo.position = 0;
        break;
      case 3:
        playData.qualityInfo.sceneType = IPlayData.SceneType.SWITCH_CHANNEL;
        break;
      case 4:
        playData.qualityInfo.sceneType = IPlayData.SceneType.SWITCH_COMMENTARY;
        break;
      case 5:
        // Ordinal 5 sets no scene type and skips the prepare task: it starts only a resolution
        // switch task and returns.
        switchResolutionTask = new SwitchResolutionTask(viewAdapter, host);
        switchResolutionTask.startAsync();
        return;
      // An unlisted ordinal keeps the current scene type but still starts a prepare task.
      default:
        break;
    }

    prepareTask = new PlayPrepareTask(viewAdapter, host);
    prepareTask.startAsync();
  }

  @Override
  public void cancel() {
    if (prepareTask != null) prepareTask.cancel();
    if (switchResolutionTask != null) switchResolutionTask.cancel();
  }
}
