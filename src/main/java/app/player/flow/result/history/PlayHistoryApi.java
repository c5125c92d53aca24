/*
 * Declares a cancelable action that records the current playback in history.
 */
package app.player.flow.result.history;

import app.player.core.task.Cancelable;

/**
 * <p>播放历史的接口
 */
public interface PlayHistoryApi extends Cancelable {

  void addPlayHistory();

}
