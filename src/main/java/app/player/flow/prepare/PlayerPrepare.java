/*
 * Declares a cancelable entry point that prepares playback for a switch request.
 */
package app.player.flow.prepare;

import com.calnolor.wheatapp.player.impl.model.api.bean.PlaySwitchBean;

import app.player.core.task.Cancelable;

public interface PlayerPrepare extends Cancelable {

  void handleSwitch(PlaySwitchBean switchBean);

}
