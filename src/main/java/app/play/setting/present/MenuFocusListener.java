/*
 * Restyles a settings row on focus change: scales the row, switches the title between focus and
 * normal colours, and swaps the check icon drawable.
 */
package app.play.setting.present;

import android.util.Log;
import android.view.View;

import app.common.util.CommonUtils;
import app.res.ids.ColorIds;
import app.util.Logger;

public class MenuFocusListener implements View.OnFocusChangeListener {

    public final BaseSettingPresenter.BaseSettingHolder holder;

    public MenuFocusListener(BaseSettingPresenter.BaseSettingHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.log("BaseSettingPresent", " onFocusChange " + hasFocus, Log.INFO);
        CommonUtils.scaleAnimate(v, hasFocus);
        if (hasFocus) {
            holder.title.setTextColor(
                    CommonUtils.getResColor(ColorIds.play_setting_menu_btn_txt_focus));
        } else {
            holder.title.setTextColor(
                    CommonUtils.getResColor(ColorIds.play_setting_menu_btn_txt_normal));
        }
        // The presenter handles a null icon, so rows without one still get the title and scale
        // changes.
        holder.presenter.setIconDrawableSelect(hasFocus, holder.icon);
    }
}
