/*
 * Builds the player's setting data and applies a chosen setting item, handing both jobs to the
 * provider registered for each menu style. Building asks each supported menu's provider for its
 * items, keeps only styles that produced items, and passes the result to the view adapter.
 * Switching passes the chosen item, the view adapter and the task host to the matching provider's
 * bindMenu.
 */
package player.setting;

import android.util.Log;
import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import app.common.util.CommonUtils;
import app.player.core.task.BaseTask2;
import app.player.core.task.TaskHost;
import app.player.listener.PlayerViewAdapter;
import app.player.model.SettingData;
import app.util.Logger;

import java.util.List;

public class PlaySettingHandler extends BaseTask2 implements PlaySettingView2 {


    public PlaySettingHandler(PlayerViewAdapter viewAdapter, TaskHost host) {
        super(viewAdapter, host);
    }

    @Override
    public void switchSettingMenu(SettingMenuBean.SettingItem menuContent) {

        // An item without a style cannot be routed, so it is logged and dropped before the
        // registry lookup.
        if (menuContent == null || menuContent.style == null) {
            Logger.log("[MelroVik]PlaySettingHandler", "switchPlaySetting menuContent or " +
                    "menuContent.getMenuStyle is null", Log.WARN);
            return;
        }

        Logger.log("[MelroVik]PlaySettingManager", "switchSettingMenuBean menuStyle:" + menuContent.style, Log.INFO);

        // The view adapter is passed as the StateMarker, so providers can call back into the view
        // when a switch fails, repeats or succeeds.
        MenuRegistry.instance.getMenuProvider(menuContent.style).bindMenu(menuContent, viewAdapter, host);
    }


    @Override
    public void buildSettingContents(List<SettingMenuBean> supportedMenuList) {
        Logger.log("[MelroVik]PlaySettingHandler", "buildPlaySettingContents supportedMenuList " +
                "size:" + CommonUtils.sizeOrZero(supportedMenuList), Log.INFO);

        SettingData settingData = new SettingData();

        for (SettingMenuBean menuBean : supportedMenuList) {

            // Null entries are skipped rather than looked up under a null style.
            if (menuBean == null) continue;

            SettingMenuBean.MenuStyle menuStyle = menuBean.style;

            List menuContentList = MenuRegistry.instance.getMenuProvider(menuStyle).createMenus(host);

            Logger.log("[MelroVik]PlaySettingManager", "getMenuContentList menuStyle:"
                    + menuStyle + ",menuContentList size:" + CommonUtils.sizeOrZero(menuContentList), Log.INFO);

            // Providers may return null (the definition provider does when auth data is missing)
            // or an empty list, and either way the style is left out of settingData.
            if (CommonUtils.isCollectionEmpty(menuContentList)) {
                continue;
            }

            // A new bean is built rather than the input being reused, so only the provider's items
            // and the input's title carry over.
            SettingMenuBean data = new SettingMenuBean<>();
            data.items = menuContentList;
            data.style = menuStyle;
            data.title = menuBean.title;

            // Keyed by style ordinal, the same key the registry uses.
            settingData.menus.put(menuStyle.ordinal(), data);
        }

        Logger.log("[MelroVik]PlaySettingHandler", "buildPlaySettingContents settingData: " + settingData.toString(), Log.INFO);

        // The finished setting data is handed to the view adapter after every supported menu has
        // been processed.
        viewAdapter.setSettingData(settingData);
    }

    /**
     * Nothing to stop here, since both operations run synchronously.
     */
    @Override
    public void cancel() {

    }
}
