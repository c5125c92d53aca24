/*
 * Two-step contract for player settings: build the menus for the supported styles, then apply an
 * item the user picks; it can also be cancelled.
 */
package player.setting;

import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import app.player.core.task.Cancelable;

import java.util.List;

public interface PlaySettingView2 extends Cancelable {

    void switchSettingMenu(SettingMenuBean.SettingItem menuContent);

    void buildSettingContents(List<SettingMenuBean> supportedMenuList);
}
