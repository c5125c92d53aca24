/*
 * Builds a fixed two-item menu under the AUDIO_EFFECT style: an original option, selected at index
 * 0, and a Dolby option at index 1. Each label comes from a string resource, is stored in the
 * PlayParams playUrl field and reused as the item label. bindMenu does nothing, so choosing either
 * item has no effect here.
 */
package player.setting.speed;

import android.util.Log;
import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import app.common.util.CommonUtils;
import app.player.core.task.TaskHost;
import app.player.listener.StateMarker;
import app.player.menu.MenuProvider;
import app.player.model.PlayParams;
import app.res.ids.PlayerStringIds;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class SpeedMenuProvider implements MenuProvider<PlayParams> {

    @Override
    public void bindMenu(SettingMenuBean.SettingItem<PlayParams> menuContent, StateMarker viewFlow, TaskHost host) {

    }

    @Override
    public List<SettingMenuBean.SettingItem<PlayParams>> createMenus(TaskHost host) {
        // Items are tagged AUDIO_EFFECT, whatever the provider is registered under.
        SettingMenuBean.MenuStyle menuStyle = SettingMenuBean.MenuStyle.AUDIO_EFFECT;

        PlayParams originalBean = new PlayParams();
        // playUrl holds the display text here, not an address, and the label is read back from it.
        originalBean.playUrl = CommonUtils.getResString(PlayerStringIds.play_setting_audio_original);

        SettingMenuBean.SettingItem<PlayParams> originalContent = new SettingMenuBean.SettingItem<>();
        // Exactly one item starts selected, so the menu always opens on the original option.
        originalContent.selected = true;
        originalContent.index = 0;
        originalContent.style = menuStyle;
        originalContent.label = originalBean.playUrl;
        originalContent.value = originalBean;


        PlayParams dolbyBean = new PlayParams();
        dolbyBean.playUrl = CommonUtils.getResString(PlayerStringIds.play_setting_audio_dolby);

        SettingMenuBean.SettingItem<PlayParams> dolbyContent = new SettingMenuBean.SettingItem<>();
        dolbyContent.selected = false;
        dolbyContent.index = 1;
        dolbyContent.style = menuStyle;
        dolbyContent.value = dolbyBean;
        dolbyContent.label = dolbyBean.playUrl;

        // Sized for the two fixed items; the list is never null or empty, so the handler always
        // keeps this menu.
        List<SettingMenuBean.SettingItem<PlayParams>> menuContentList = new ArrayList<>(2);
        menuContentList.add(originalContent);
        menuContentList.add(dolbyContent);

        Logger.log("[MelroVik]PlaySpeedSetting", "getMenuContentList menuContentList size:" + CommonUtils
                .sizeOrZero(menuContentList), Log.INFO);

        return menuContentList;
    }
}
