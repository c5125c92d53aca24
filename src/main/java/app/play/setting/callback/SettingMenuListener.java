/*
 * Callback pair through which a settings row reports key events and clicks on its item.
 */
package app.play.setting.callback;

import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

public interface SettingMenuListener<T> {

    void onMenuKey(SettingMenuBean.SettingItem<T> menu);

    void onMenuClick(SettingMenuBean.SettingItem<T> menu);
}
