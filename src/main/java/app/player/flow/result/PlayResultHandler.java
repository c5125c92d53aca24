/*
 * Carries out each playback result action by starting a task object. Start, loading and finish
 * tasks are created on first use and reused afterwards, while prepare and resolution tasks are
 * built fresh on every call. Every task is built from the shared host and view adapter, and
 * stopPlayback cancels only the start task.
 */
package app.player.flow.result;

import android.util.Log;

import com.calnolor.wheatapp.player.api.bean.PlayResult;
import com.calnolor.wheatapp.player.impl.model.impl.result.finish.HandlerFinishTask;
import com.calnolor.wheatapp.player.impl.model.impl.result.loading.HandlerLoadingTask;
import com.calnolor.wheatapp.player.impl.model.impl.result.prepare.HandlerPrepareTask;
import com.calnolor.wheatapp.player.impl.model.impl.result.resolution.HandlerResolutionTask;
import com.calnolor.wheatapp.player.impl.model.impl.result.start.HandlerStartTask;

import app.player.core.task.BaseTask2;
import app.player.core.task.TaskHost;
import melrovik.state.PlayFlags;
import app.player.listener.PlayerViewAdapter;
import app.util.Logger;

public class PlayResultHandler extends BaseTask2 implements PlayResultApi {

  public HandlerStartTask startTask;
  public HandlerLoadingTask loadingTask;
  public HandlerFinishTask finishTask;
  public HandlerResolutionTask resolutionTask;

  public PlayResultHandler(PlayerViewAdapter adapter, TaskHost host) {
    super(adapter, host);
  }

  @Override
  public void startPlayback() {
    if (startTask == null) {
      startTask = new HandlerStartTask(host, viewAdapter);
    }
    // pauseWhenViewInvisible runs before startAsync on every call, including when the task is
    // reused.
    startTask.pauseWhenViewInvisible();
    startTask.startAsync();
  }

  @Override
  public void finishPlayback(PlayResult bean) {
    if (finishTask == null) {
      finishTask = new HandlerFinishTask(host, viewAdapter);
    }
    // Unlike the other actions, finishing uses the synchronous start, passing the result bean
    // through.
    finishTask.startSync(bean);
  }

  @Override
  public void prepareResult() {
    HandlerPrepareTask prepareTask = new HandlerPrepareTask(host, viewAdapter);
    prepareTask.startAsync();
  }

  @Override
  public void resolveResolution(PlayFlags flags) {
    // Each result carries its own flags.
    resolutionTask = new HandlerResolutionTask(flags, host, viewAdapter);
    resolutionTask.startAsync();
  }

  @Override
  public void refreshLoading(int percent) {
    // The loading task is started only when it is first created; each later call just pushes the
    // new percent to it, for example 40 and then 75.
    if (loadingTask == null) {
      loadingTask = new HandlerLoadingTask(host, viewAdapter);
      loadingTask.start();
    }
    loadingTask.refreshPercent(percent);
  }

  @Override
  public void hideLoadingView() {
    Logger.log("[MelroVik]PlayResultHandler", "hideLoadingToView", Log.INFO);
    // Fails fast with NullPointerException when no view adapter is set; otherwise the call only
    // logs.
    if (viewAdapter == null) {
      throw new NullPointerException();
    }
  }

  @Override
  public void stopPlayback() {
    // Stopping before any startPlayback does nothing, because the start task exists only after
    // that call.
    if (startTask != null) {
      Logger.log("[MelroVik]PlayResultHandler", "handlerPlayStop, cancel", Log.INFO);
      startTask.cancel();
    }
  }
}
