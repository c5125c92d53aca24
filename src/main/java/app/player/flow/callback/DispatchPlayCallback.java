/*
 * Forwards player controller events to the PlayResultApi task held by the host. Each callback logs
 * the event, looks that task up in the host's registry by its interface class, and calls the
 * matching result action. No state is kept besides the host, so the lookup is repeated on every
 * event.
 */
package app.player.flow.callback;

import android.util.Log;

import com.calnolor.wheatapp.player.api.bean.PlayResult;

import app.player.core.task.TaskHost;
import app.player.core.task.TaskRegistry;
import app.player.flow.result.PlayResultApi;
import app.util.Logger;
import app.common.util.CommonUtils;
import player.control2.ControllerListener;

public class DispatchPlayCallback implements ControllerListener {

  private static final String sTag = "[MelroVik]DispatchPlayCallback";

  public final TaskHost playHandlerHolder;

  /**
   * The host is cast to TaskRegistry on every callback, so whatever is passed here must be one, or
   * each event throws ClassCastException.
   */
  public DispatchPlayCallback(TaskHost playHandlerHolder) {
    this.playHandlerHolder = playHandlerHolder;
  }

  @Override
  public void onVideoComplete() {
    Logger.log(sTag, "onComplete", Log.INFO);
    PlayResultApi api = CommonUtils.castTo(((TaskRegistry) playHandlerHolder).tasks.get(PlayResultApi.class),
        PlayResultApi.class);
    // Completion is reported through the same finishPlayback path as an error, with a new result
    // whose type is COMPLETE.
    PlayResult bean = new PlayResult();
    bean.resultType = PlayResult.ResultType.COMPLETE;
    api.finishPlayback(bean);
  }

  @Override
  public void onError(String errString) {
    Logger.log(sTag, "onError: " + errString, Log.ERROR);
    PlayResultApi api = CommonUtils.castTo(((TaskRegistry) playHandlerHolder).tasks.get(PlayResultApi.class),
        PlayResultApi.class);
    PlayResult bean = PlayResult.createPlayerError(errString);
    api.finishPlayback(bean);
  }

  @Override
  public void onBuffering(int percent) {
    Logger.log(sTag, "onLoading, percent:" + percent, Log.INFO);
    PlayResultApi api = CommonUtils.castTo(((TaskRegistry) playHandlerHolder).tasks.get(PlayResultApi.class),
        PlayResultApi.class);
    api.refreshLoading(percent);
  }

  @Override
  public void onPlayStart() {
    Logger.log(sTag, "onStartPlaying", Log.INFO);
    PlayResultApi api = CommonUtils.castTo(((TaskRegistry) playHandlerHolder).tasks.get(PlayResultApi.class),
        PlayResultApi.class);
    // The loading view is hidden before start handling begins, so the two calls stay in this
    // order.
    api.hideLoadingView();
    api.startPlayback();
  }

  @Override
  public void onPrepared() {
    Logger.log(sTag, "onPrepared", Log.INFO);
    PlayResultApi api = CommonUtils.castTo(((TaskRegistry) playHandlerHolder).tasks.get(PlayResultApi.class),
        PlayResultApi.class);
    api.prepareResult();
  }
}
