/*
 * Maps each setting menu style to its provider, keyed by the style's ordinal. Lookups never return
 * null: a null style or an unregistered ordinal yields a fresh no-op provider. The static instance
 * is the registry the setting handler and its callers share.
 */
package player.setting;

import android.util.SparseArray;

import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import app.player.core.task.TaskHost;
import app.player.listener.StateMarker;
import app.player.menu.MenuProvider;

import java.util.ArrayList;
import java.util.List;

public final class MenuRegistry {

    public static final MenuRegistry instance = new MenuRegistry();

    /**
     * Keys are MenuStyle.ordinal() values, the same key getMenuProvider reads.
     */
    public SparseArray<MenuProvider> menuProviders = new SparseArray<>();

    public final MenuProvider getMenuProvider(SettingMenuBean.MenuStyle menuStyle) {
        if (menuStyle == null) {
            return new EmptyMenuProvider();
        }

        MenuProvider menuProvider = menuProviders.get(menuStyle.ordinal());

        return menuProvider == null ? new EmptyMenuProvider() : menuProvider;
    }

    public static class EmptyMenuProvider implements MenuProvider {

        @Override
        public List<SettingMenuBean.SettingItem> createMenus(TaskHost host) {
            return new ArrayList<>();
        }

        @Override
        public void bindMenu(SettingMenuBean.SettingItem menuContent, StateMarker viewFlow, TaskHost host) {
        }
    }
}
