/*
 * Shows one page of the player setting panel as a horizontal grid of menu items that subclasses
 * supply through loadMenuItems. createView builds the grid and an adapter whose presenter gets the
 * callback, then fills it. refreshUI and selectItem later reload the items and redraw. selectItem
 * marks items from one loadMenuItems call and refreshUI reloads, so the marks show only if
 * loadMenuItems returns the same item objects each time.
 */
package app.player.setting;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;

import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;
import com.calnolor.wheatapp.player.impl.view.common.widget.SettingHorizontalGridView;

import java.util.List;

import app.fragment.delegate.FragmentDelegate;
import app.play.setting.callback.SettingMenuListener;
import app.play.setting.present.BaseSettingPresenter;
import app.util.Logger;

/**
 * One page of the setting panel: a row of the page's menu items; clicks and keys go to the
 * callback.
 */
public abstract class BaseSettingView<T> extends FragmentDelegate {

    /**
     * Handed to the item presenter in createView, so clicks and keys on items reach it.
     */
    public SettingMenuListener<T> callback;
    public SettingHorizontalGridView gridView;
    public ArrayObjectAdapter itemAdapter;

    public BaseSettingView(Fragment fragment, SettingMenuListener<T> callback) {
        super(fragment);
        this.callback = callback;
    }

    public abstract List<SettingMenuBean.SettingItem<T>> loadMenuItems();

    public abstract String getLogTag();

    /**
     * Must run before refreshUI or selectItem can show anything, because itemAdapter is created
     * here.
     */
    public View createView() {
        Logger.log(getLogTag(), "createView", Log.INFO);
        gridView = new SettingHorizontalGridView(getActivity());
        gridView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        // Spacing between items in pixels.
        gridView.setHorizontalSpacing(28);
        itemAdapter = new ArrayObjectAdapter(new BaseSettingPresenter(callback));
        gridView.setAdapter(new ItemBridgeAdapter(itemAdapter));
        refreshUI();
        return gridView;
    }

    /**
     * Shows the page's current items again.
     */
    public void refreshUI() {
        // Before createView the adapter is null, so the call does nothing.
        if (itemAdapter == null) {
            return;
        }
        List<SettingMenuBean.SettingItem<T>> items = loadMenuItems();
        Logger.log(getLogTag(), "refreshUI, size " + (items == null ? 0 : items.size()), Log.INFO);
        // Clearing and re-adding the whole list redraws every item, not only the ones that
        // changed.
        itemAdapter.clear();
        if (items != null) {
            itemAdapter.addAll(0, items);
        }
    }

    /**
     * Marks this item the page's selected one.
     */
    public void selectItem(SettingMenuBean.SettingItem<T> item) {
        List<SettingMenuBean.SettingItem<T>> items = loadMenuItems();
        // With no items, no selection changes and nothing is redrawn.
        if (items == null) {
            return;
        }
        for (SettingMenuBean.SettingItem<T> menuItem : items) {
            // Compares by identity, so item must be one of the returned objects. Any other object,
            // even an equal one, leaves every item unselected.
            menuItem.selected = menuItem == item;
        }
        refreshUI();
    }
}
