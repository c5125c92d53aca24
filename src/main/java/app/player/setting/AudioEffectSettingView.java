/*
 * Supplies the audio effect entries of a setting menu through loadMenuItems, an override of the
 * shared setting view base, and names the view in log output.
 */
package app.player.setting;

import androidx.fragment.app.Fragment;

import app.play.setting.callback.SettingMenuListener;
import app.player.model.PlayParams;

import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import java.util.ArrayList;
import java.util.List;

public class AudioEffectSettingView extends BaseSettingView<PlayParams> {
    public SettingMenuBean<PlayParams> settingMenu;

    public AudioEffectSettingView(Fragment fragment, SettingMenuBean<PlayParams> settingMenu,
                                  SettingMenuListener<PlayParams> callback) {
        super(fragment, callback);
        this.settingMenu = settingMenu;
    }

    @Override
    public List<SettingMenuBean.SettingItem<PlayParams>> loadMenuItems() {
        // A null menu or one of another style yields a new empty list, never null; a matching menu
        // hands back its own items list as is.
        if (null != settingMenu && SettingMenuBean.MenuStyle.AUDIO_EFFECT == settingMenu.style)
            return settingMenu.items;
        else
            return new ArrayList<>();
    }

    @Override
    public String getLogTag() {
        return "SettingAudioEffectView";
    }
}
