/*
 * Supplies the same screen entries of a setting menu through loadMenuItems, an override of the
 * shared setting view base, and names the view in log output.
 */
package app.player.setting;

import androidx.fragment.app.Fragment;

import app.play.setting.callback.SettingMenuListener;
import app.player.model.PlayContext;

import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import java.util.ArrayList;
import java.util.List;

public class SameScreenSettingView extends BaseSettingView<PlayContext> {
    public SettingMenuBean<PlayContext> settingMenu;

    public SameScreenSettingView(Fragment fragment, SettingMenuBean<PlayContext> settingMenu,
                                 SettingMenuListener<PlayContext> callback) {
        super(fragment, callback);
        this.settingMenu = settingMenu;
    }

    @Override
    public List<SettingMenuBean.SettingItem<PlayContext>> loadMenuItems() {
        // A null menu or a menu of any other style yields a new empty list, never null; a matching
        // menu hands back its own items list as is.
        if (null != settingMenu && SettingMenuBean.MenuStyle.SAME_SCREEN == settingMenu.style)
            return settingMenu.items;
        else
            return new ArrayList<>();
    }

    @Override
    public void selectItem(SettingMenuBean.SettingItem<PlayContext> item) {

    }

    @Override
    public String getLogTag() {
        return "SettingSameScreenView";
    }
}
