/*
 * Offers the skip-title setting as two menu entries, on and off, and applies the entry the user
 * picks. createMenus asks PlayerConfig.shouldSkipTitles to decide which entry is marked selected.
 * bindMenu later receives one of those entries and writes its value under should_skip_titles. The
 * on/off value rides in FlagInfo.visible: true on the open entry, false on the close entry. Each
 * bindMenu outcome goes to the StateMarker as failed, repeated or succeeded.
 */
package app.play.flow.skiptitle;

import android.util.Log;
import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import app.common.util.CommonUtils;
import app.res.ids.PlayerStringIds;
import app.player.model.FlagInfo;
import app.player.menu.MenuProvider;
import app.player.core.task.TaskHost;
import app.player.core.config.PlayerConfig;
import app.player.listener.StateMarker;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class SkipTitleSetting implements MenuProvider<FlagInfo> {

    @Override
    public List<SettingMenuBean.SettingItem<FlagInfo>> createMenus(TaskHost param) {
        SettingMenuBean.MenuStyle style = SettingMenuBean.MenuStyle.SKIP_TITLE_TAIL;
        FlagInfo item1 = new FlagInfo();
        item1.visible = true;
        item1.name = CommonUtils.getResString(PlayerStringIds.play_setting_skip_title_open);
        SettingMenuBean.SettingItem<FlagInfo> menu1 = new SettingMenuBean.SettingItem<>();
        boolean shouldSkipTitle = PlayerConfig.INSTANCE.shouldSkipTitles();
        if (shouldSkipTitle) {
            menu1.selected = true;
        }
        menu1.index = 0;
        menu1.style = style;
        menu1.label = item1.name;
        menu1.value = item1;

        FlagInfo item2 = new FlagInfo();
        // visible is reused as the value to store, so false here means skipping is turned off.
        item2.visible = false;
        item2.name = CommonUtils.getResString(PlayerStringIds.play_setting_skip_title_close);
        SettingMenuBean.SettingItem<FlagInfo> menu2 = new SettingMenuBean.SettingItem<>();
        if (!shouldSkipTitle) {
            menu2.selected = true;
        }
        menu2.index = 1;
        menu2.style = style;
        menu2.value = item2;
        menu2.label = item2.name;

        ArrayList<SettingMenuBean.SettingItem<FlagInfo>> menus = new ArrayList<>(2);
        menus.add(menu1);
        menus.add(menu2);
        return menus;
    }

    @Override
    public void bindMenu(SettingMenuBean.SettingItem<FlagInfo> param, StateMarker player, TaskHost task) {
        SettingMenuBean.SettingItem<FlagInfo> menuItem = param;

        // Both null checks report failure and write nothing.
        if (menuItem.value == null) {
            Logger.log("[MelroVik]SkipTitleSetting",
                    "switchSettingMenu menuContent or menuContent.getContent is null callback", Log.INFO);
            player.onSwitchFailed(menuItem);
            return;
        }

        FlagInfo skipTitleBean = CommonUtils.castTo(menuItem.value, FlagInfo.class);
        if (skipTitleBean == null) {
            Logger.log("[MelroVik]SkipTitleSetting", "switchSettingMenu skipTitleBean is null callback", Log.INFO);
            player.onSwitchFailed(menuItem);
            return;
        }

        // Only choosing off while the flag is already off counts as a repeat; choosing on is
        // always written, even when the flag is already set.
        if (!skipTitleBean.visible && !PlayerConfig.INSTANCE.shouldSkipTitles()) {
            Logger.log("[MelroVik]SkipTitleSetting", "switchSettingMenu onSwitchMenuRepeat", Log.INFO);
            player.onSwitchRepeated(menuItem);
            return;
        }

        PlayerConfig.INSTANCE.putBoolean("should_skip_titles",
                skipTitleBean.visible);
        Logger.log("[MelroVik]SkipTitleSetting", "switchSettingMenu onSwitchMenuSuccess skipTitle :"
                + skipTitleBean.visible, Log.INFO);
        player.onSwitchSucceeded(menuItem);
    }
}
