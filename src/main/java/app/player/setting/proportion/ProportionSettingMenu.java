/*
 * Offers two aspect-ratio choices, fill (code 0) and keep original (code 1), and applies the
 * chosen one to the player. createMenus marks exactly one of the two as selected, using the
 * original-proportion flag from PlayerConfig. bindMenu compares the chosen code with that same
 * flag. Only when they differ does it set the proportion on the PlayerControl found in the
 * TaskRegistry, save the new flag and report success; otherwise it reports a repeat.
 */
package app.player.setting.proportion;

import android.util.Log;
import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import app.common.util.CommonUtils;
import app.player.core.config.PlayerConfig;
import app.player.core.task.TaskHost;
import app.player.core.task.TaskRegistry;
import app.player.core.view.PlayerControl;
import app.player.listener.StateMarker;
import app.player.menu.MenuProvider;
import app.player.model.ItemInfo;
import app.res.ids.PlayerStringIds;
import app.util.Logger;
import player.view.data.PlayDataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 画面比例设置界面
 *
 */
public class ProportionSettingMenu implements MenuProvider<ItemInfo> {

    @Override
    public List<SettingMenuBean.SettingItem<ItemInfo>> createMenus(TaskHost taskList) {
        // The capacity is 2 because exactly two items are always built.
        List<SettingMenuBean.SettingItem<ItemInfo>> menuContentList = new ArrayList<>(2);

        ItemInfo dataInfo0 = new ItemInfo();
        dataInfo0.code = 0;
        dataInfo0.text = CommonUtils.getResString(PlayerStringIds.play_setting_proportion_fill);
        SettingMenuBean.SettingItem<ItemInfo> menuContent0 = new SettingMenuBean.SettingItem<ItemInfo>();
        // The flag is read once, so both items use the same value and exactly one of them ends up
        // selected.
        boolean isProportionOriginal = PlayerConfig.INSTANCE.shouldPlayOriginalProportion();
        if (isProportionOriginal) {
            //原始比例
            menuContent0.selected = false;
        } else {
            menuContent0.selected = true;
        }
        // Each index equals its item's code, so position 0 is fill and position 1 is keep
        // original.
        menuContent0.index = 0;
        menuContent0.style = SettingMenuBean.MenuStyle.VIDEO_ASPECT_RATIO;
        menuContent0.label = dataInfo0.text;
        menuContent0.value = dataInfo0;

        ItemInfo dataInfo1 = new ItemInfo();
        dataInfo1.code = 1;
        dataInfo1.text = CommonUtils.getResString(PlayerStringIds.play_setting_proportion_keep);
        SettingMenuBean.SettingItem<ItemInfo> menuContent1 = new SettingMenuBean.SettingItem<ItemInfo>();
        if (isProportionOriginal) {
            //原始比例
            menuContent1.selected = true;
        } else {
            menuContent1.selected = false;
        }
        menuContent1.index = 1;
        menuContent1.style = SettingMenuBean.MenuStyle.VIDEO_ASPECT_RATIO;
        menuContent1.value = dataInfo1;
        menuContent1.label = dataInfo1.text;

        menuContentList.add(menuContent0);
        menuContentList.add(menuContent1);
        Logger.log("[MelroVik]ProportionSetting", "getMenuContentList proportionList size："+ CommonUtils.sizeOrZero(menuContentList), Log.INFO);
        return menuContentList;
    }

    @Override
    public void bindMenu(SettingMenuBean.SettingItem<ItemInfo> menuContent, StateMarker callback, TaskHost taskHost) {
        // Unlike the speed menu, every failure path here calls onSwitchFailed, so the caller
        // always hears back.
        if (menuContent.value == null) {
            Logger.log("[MelroVik]ProportionSetting", "switchSettingMenu menuContent or menuContent.getContent is null", Log.WARN);
            callback.onSwitchFailed(menuContent);
            return;
        }

        if (taskHost == null) {
            Logger.log("[MelroVik]ProportionSetting", "switchSettingMenu, playHandlerHolder is null", Log.WARN);
            callback.onSwitchFailed(menuContent);
            return;
        }
        PlayerControl playCoreHandler = CommonUtils.castTo(((TaskRegistry) taskHost).tasks.get(PlayerControl.class), PlayerControl.class);
        if (playCoreHandler == null) {
            Logger.log("[MelroVik]ProportionSetting", "switchSettingMenu, playCoreHandler is null", Log.WARN);
            callback.onSwitchFailed(menuContent);
            return;
        }

        // The play data is only checked as a precondition; nothing below reads it.
        PlayDataBase playData = playCoreHandler.getPlayer();
        if (playData == null) {
            Logger.log("[MelroVik]ProportionSetting", "switchSettingMenu, playDataBase is null", Log.WARN);
            callback.onSwitchFailed(menuContent);
            return;
        }

        // Only code 1 means keep original; code 0 and any other code count as fill.
        boolean isOriginal = menuContent.value.code == 1;
        boolean wasOriginal = PlayerConfig.INSTANCE.shouldPlayOriginalProportion();
        if (isOriginal != wasOriginal) {
            Logger.log("[MelroVik]ProportionSetting", "switchSettingMenu, isOriginal: " + isOriginal,Log.INFO);
            // The proportion is passed as 1 or 0, mirroring the item codes. For example, choosing
            // keep while fill is stored gives setProportion(1), saves true and reports success.
            playCoreHandler.setProportion(isOriginal ? 1 : 0);
            // The player is changed before the flag is saved, so the saved value follows a change
            // that has already been applied.
            PlayerConfig.INSTANCE.putBoolean("should_play_original_proportion", isOriginal);
            callback.onSwitchSucceeded(menuContent);
        } else {
            Logger.log("[MelroVik]ProportionSetting", "switchSettingMenu repeat set, isOriginal:" + isOriginal, Log.INFO);
            callback.onSwitchRepeated(menuContent);
        }
    }

}
