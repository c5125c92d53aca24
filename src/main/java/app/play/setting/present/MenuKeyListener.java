/*
 * Passes every key event on a settings row, presses and releases alike, to the presenter's
 * SettingMenuListener with the row's item.
 */
package app.play.setting.present;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import app.util.Logger;

public class MenuKeyListener implements View.OnKeyListener {

    public final BaseSettingPresenter.BaseSettingHolder holder;
    public final SettingMenuBean.SettingItem menuItem;

    public MenuKeyListener(BaseSettingPresenter.BaseSettingHolder holder, SettingMenuBean.SettingItem menuItem) {
        this.holder = holder;
        this.menuItem = menuItem;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Logger.log("BaseSettingPresent", "onKey", Log.INFO);
        if (holder.presenter.listener != null) {
            //noinspection unchecked
            holder.presenter.listener.onMenuKey(menuItem);
        }
        // Always false: the listener only observes, and the key still gets default handling such
        // as focus movement and click.
        return false;
    }
}
