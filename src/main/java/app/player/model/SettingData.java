/*
 * Holds setting menus keyed by integer in a SparseArray; toString lists each menu's title and item
 * count.
 */
package app.player.model;

import android.util.SparseArray;

import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import app.common.util.CommonUtils;

public class SettingData {
    public SparseArray<SettingMenuBean> menus = new SparseArray<>();

    @Override
    public String toString() {
        SparseArray<SettingMenuBean> menus = this.menus;
        int size = menus.size();
        StringBuilder builder = new StringBuilder("SettingData{");
        // SparseArray keeps its keys sorted, so menus print in key order. Example: "Speed" with 4
        // items at key 0 and "Series" with 10 at key 2 gives SettingData{Speed : 4, Series : 10,
        // }.
        for (int i = 0; i < size; i++) {
            SettingMenuBean menu = menus.valueAt(i);
            // Keys mapped to null are skipped.
            if (menu != null) {
                builder.append(menu.title)
                        .append(" : ")
                        .append(CommonUtils.sizeOrZero(menu.items))
                        .append(", ");
            }
        }
        return builder.append("}").toString();
    }
}
