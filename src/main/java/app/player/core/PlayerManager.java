/*
 * Builds the set of player tasks for one playback and routes top-level calls to them through one
 * TaskRegistry keyed by interface class. The constructor first resets the static
 * MenuRegistry.instance provider map and fills it with setting menu providers under fixed integer
 * keys. It then registers one handler per interface, each built with the same view adapter and the
 * registry itself, so handlers can reach each other through the registry. Later calls look a
 * handler up by its class and cast it, which relies on the constructor having registered that
 * class.
 */
package app.player.core;

import android.util.Log;
import com.calnolor.wheatapp.player.impl.model.api.bean.PlaySwitchBean;
import com.calnolor.wheatapp.player.impl.model.impl.core.PlayCoreHandler;

import app.common.util.CommonUtils;
import app.player.api.PlayerBase;
import melrovik.action.DefaultPlayAction;
import melrovik.action.PlayAction;
import app.player.flow.prepare.PlayerPrepare;
import app.player.flow.prepare.PlayerPrepareHandler;
import app.player.flow.result.PlayResultApi;
import app.player.flow.result.PlayResultHandler;
import app.player.flow.result.history.PlayHistoryApi;
import app.player.flow.result.history.PlayHistoryHandler;
import app.player.progress.ProgressRefreshHandler;
import app.player.progress.ProgressRefresher;
import player.setting.MenuRegistry;
import player.setting.PlaySettingHandler;
import player.setting.PlaySettingView2;
import player.setting.definition.DefinitionMenuProvider;
import app.player.setting.playspeed.PlaySpeedSettingMenu;
import app.player.setting.proportion.ProportionSettingMenu;
import app.player.setting.series.SeriesSettingMenu;
import app.play.flow.skiptitle.SkipTitleSetting;
import player.setting.speed.SpeedMenuProvider;
import app.player.core.task.TaskRegistry;
import app.player.core.view.PlayerControl;
import app.player.listener.PlayerViewAdapter;
import app.util.Logger;
import player.view.data.PlayDataBase;

public class PlayerManager implements PlayerBase {

    public TaskRegistry taskRegistry;

    public PlayerManager(PlayDataBase player, PlayerViewAdapter viewAdapter) {
        taskRegistry = new TaskRegistry();
        MenuRegistry binder =  MenuRegistry.instance;
        // The provider map is static, so clearing it drops providers put there by any earlier
        // PlayerManager; a newer manager's menus replace an older one's. Keys 4 and 6 are not
        // filled here.
        binder.menuProviders.clear();
        binder.menuProviders.put(0, new SeriesSettingMenu());
        binder.menuProviders.put(1, new DefinitionMenuProvider());
        binder.menuProviders.put(2, new PlaySpeedSettingMenu());
        binder.menuProviders.put(3, new SpeedMenuProvider());
        binder.menuProviders.put(5, new SkipTitleSetting());

        binder.menuProviders.put(7, new ProportionSettingMenu());

        // Each handler gets the registry as its TaskHost. The map is a HashMap keyed by class, so
        // registering a second handler under the same class replaces the first.
        taskRegistry.register(PlayerPrepare.class, new PlayerPrepareHandler(viewAdapter, taskRegistry));
        taskRegistry.register(PlayResultApi.class, new PlayResultHandler(viewAdapter, taskRegistry));
        PlayCoreHandler handler = new PlayCoreHandler(viewAdapter, taskRegistry);
        // The play data is set on the core handler before it is registered, so getPlayer later
        // returns this object through the PlayerControl lookup.
        handler.playData = player;
        taskRegistry.register(PlayerControl.class, handler);
        taskRegistry.register(PlayHistoryApi.class, new PlayHistoryHandler(viewAdapter, taskRegistry));
        taskRegistry.register(PlayAction.class, new DefaultPlayAction(viewAdapter, taskRegistry));
        taskRegistry.register(ProgressRefresher.class, new ProgressRefreshHandler(viewAdapter, taskRegistry));
        taskRegistry.register(PlaySettingView2.class, new PlaySettingHandler(viewAdapter, taskRegistry));
    }

    /**
     * Play history is saved first, while the core handler has not yet been released; release runs
     * second.
     */
    public void releaseAll() {
        CommonUtils.castTo(taskRegistry.tasks.get(PlayHistoryApi.class), PlayHistoryApi.class).addPlayHistory();
        CommonUtils.castTo(taskRegistry.tasks.get(PlayerControl.class), PlayerControl.class).release();
    }

    public PlayDataBase getPlayer() {
        return CommonUtils.castTo(taskRegistry.tasks.get(PlayerControl.class), PlayerControl.class).getPlayer();
    }

    public void switchPlay(PlaySwitchBean switchCondition) {
        Logger.log("[MelroVik]PlayerImpl", "switchPlay", Log.INFO);
        // A null switch request is logged and ignored. Any other request goes to the PlayerPrepare
        // handler.
        if (switchCondition == null) {
            Logger.log("[MelroVik]PlayerImpl", "switchPlay switchCondition is null", Log.WARN);
            return;
        }
        Logger.log("[MelroVik]PlayerImpl", "switchPlay vod or live prepare", Log.INFO);
        CommonUtils.castTo(taskRegistry.tasks.get(PlayerPrepare.class), PlayerPrepare.class).handleSwitch(switchCondition);
    }
}
