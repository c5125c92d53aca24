/*
 * Merges the items of three menus from a SettingData into one row, in a fixed order: skip titles,
 * 3D, then aspect ratio. Data set with setMenuData shows only after the next refreshUI, and
 * release drops the data and empties the grid.
 */
package app.player.setting;

import androidx.fragment.app.Fragment;

import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import java.util.ArrayList;
import java.util.List;

import app.play.setting.callback.SettingMenuListener;
import app.player.model.SettingData;

/**
 * The "others" page: the items of the skip-title, 3D and aspect-ratio menus in one row.
 */
public class OthersSettingView extends BaseSettingView<Object> {

    public SettingData menuData;

    public OthersSettingView(Fragment fragment, SettingMenuListener<Object> callback) {
        super(fragment, callback);
    }

    public void setMenuData(SettingData menuData) {
        this.menuData = menuData;
    }

    @Override
    public List<SettingMenuBean.SettingItem<Object>> loadMenuItems() {
        List<SettingMenuBean.SettingItem<Object>> items = new ArrayList<>();
        // Before setMenuData, or after release, this returns an empty list, so the page shows
        // nothing.
        if (menuData == null) {
            return items;
        }
        SettingMenuBean.MenuStyle[] styles = {SettingMenuBean.MenuStyle.SKIP_TITLE_TAIL,
                SettingMenuBean.MenuStyle.SETTING_3D, SettingMenuBean.MenuStyle.VIDEO_ASPECT_RATIO};
        for (SettingMenuBean.MenuStyle style : styles) {
            // Each menu is looked up by its style's ordinal position. A menu that is null or has
            // no item list is skipped.
            SettingMenuBean<Object> menu = menuData.menus.get(style.ordinal());
            if (menu != null && menu.items != null) {
                // The list is new on each call but holds the menus' own item objects, so selection
                // marks survive a reload.
                items.addAll(menu.items);
            }
        }
        return items;
    }

    public void release() {
        menuData = null;
        if (itemAdapter != null) {
            itemAdapter.clear();
        }
    }

    @Override
    public String getLogTag() {
        return "SettingOthersView";
    }
}
