/*
 * Supplies the definition entries of a setting menu through loadMenuItems, an override of the
 * shared setting view base, and names the view in log output.
 */
package app.player.setting;

import androidx.fragment.app.Fragment;

import app.play.setting.callback.SettingMenuListener;
import app.player.model.ResolutionBean;

import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import java.util.ArrayList;
import java.util.List;

public class DefinitionSettingView extends BaseSettingView<ResolutionBean> {
    public SettingMenuBean<ResolutionBean> settingMenu;

    public DefinitionSettingView(Fragment fragment,
                                 SettingMenuBean<ResolutionBean> settingMenu,
                                 SettingMenuListener<ResolutionBean> callback) {
        super(fragment, callback);
        this.settingMenu = settingMenu;
    }

    @Override
    public List<SettingMenuBean.SettingItem<ResolutionBean>> loadMenuItems() {
        // A null menu or a menu of any other style yields a new empty list, never null; a matching
        // menu hands back its own items list as is.
        if (null != settingMenu && SettingMenuBean.MenuStyle.DEFINITION == settingMenu.style)
            return settingMenu.items;
        else
            return new ArrayList<>();
    }

    @Override
    public String getLogTag() {
        return "SettingDefinitionView";
    }
}
