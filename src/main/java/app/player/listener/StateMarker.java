package app.player.listener;

import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

/**
 * Results of applying a setting menu item.
 */
public interface StateMarker {

    void onSwitchFailed(SettingMenuBean.SettingItem item);

    void onSwitchSucceeded(SettingMenuBean.SettingItem item);

    void onSwitchRepeated(SettingMenuBean.SettingItem item);
}
