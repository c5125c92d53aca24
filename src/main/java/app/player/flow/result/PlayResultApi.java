/*
 * Declares the cancelable result actions that the playback flow calls as the player starts,
 * prepares, buffers, finishes, changes resolution or is stopped, plus hiding the loading view.
 */
package app.player.flow.result;

import com.calnolor.wheatapp.player.api.bean.PlayResult;

import app.player.core.task.Cancelable;
import melrovik.state.PlayFlags;

public interface PlayResultApi extends Cancelable {

  /*启播中*/
  void startPlayback();

  /*result，结束播放*/
  void finishPlayback(PlayResult bean);

  /*播地址回调*/
  void prepareResult();

  void resolveResolution(PlayFlags flags);

  void refreshLoading(int percent);

  void hideLoadingView();

  /*主动停止播放*/
  void stopPlayback();
}
