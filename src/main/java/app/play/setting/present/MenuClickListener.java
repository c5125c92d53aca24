/*
 * Forwards a click on a settings row to the presenter's SettingMenuListener together with the item
 * bound to that row.
 */
package app.play.setting.present;

import android.util.Log;
import android.view.View;

import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import app.util.Logger;

public class MenuClickListener implements View.OnClickListener {

    public final BaseSettingPresenter.BaseSettingHolder holder;
    public final SettingMenuBean.SettingItem menuItem;

    public MenuClickListener(BaseSettingPresenter.BaseSettingHolder holder, SettingMenuBean.SettingItem menuItem) {
        this.holder = holder;
        this.menuItem = menuItem;
    }

    @Override
    public void onClick(View v) {
        Logger.log("BaseSettingPresent", "onClick", Log.INFO);
        // The listener is read at click time, not bind time, so a listener later assigned on the
        // presenter still receives clicks; a null listener drops the click.
        if (holder.presenter.listener != null) {
            //noinspection unchecked
            holder.presenter.listener.onMenuClick(menuItem);
        }
    }
}
