/*
 * Shows a fixed list of string-valued items given at construction. It returns that same list on
 * each load, so a mark set by selectItem stays on its items. A null list leaves the page empty.
 * The list is stored as given, so changes the caller makes to it show after the next refresh.
 */
package app.player.setting;

import androidx.fragment.app.Fragment;

import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import java.util.List;

import app.play.setting.callback.SettingMenuListener;

/**
 * The live event page: the items it was built with.
 */
public class LiveEventSettingView extends BaseSettingView<String> {

    public List<SettingMenuBean.SettingItem<String>> menuItems;

    public LiveEventSettingView(Fragment fragment, List<SettingMenuBean.SettingItem<String>> menuItems,
                                SettingMenuListener<String> callback) {
        super(fragment, callback);
        this.menuItems = menuItems;
    }

    @Override
    public List<SettingMenuBean.SettingItem<String>> loadMenuItems() {
        return menuItems;
    }

    @Override
    public String getLogTag() {
        return "SettingLiveEventView";
    }
}
