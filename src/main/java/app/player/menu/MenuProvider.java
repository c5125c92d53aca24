/*
 * A setting menu source: createMenus builds typed items using the task host, and bindMenu takes
 * one item with the state callbacks and the host.
 */
package app.player.menu;

import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import app.player.core.task.TaskHost;
import app.player.listener.StateMarker;

import java.util.List;

public interface MenuProvider<T> {
    List<SettingMenuBean.SettingItem<T>> createMenus(TaskHost host);
    void bindMenu(SettingMenuBean.SettingItem<T> menu, StateMarker state, TaskHost host);
}
