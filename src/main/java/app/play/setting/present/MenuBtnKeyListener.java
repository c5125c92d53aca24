/*
 * Limits how focus leaves a menu button: only key-down events are handled, the down direction is
 * blocked, and moving up leaves this button underlined in the select colour.
 */
package app.play.setting.present;

import android.view.KeyEvent;
import android.view.View;

import app.common.util.CommonUtils;
import app.res.ids.ColorIds;

public class MenuBtnKeyListener implements View.OnKeyListener{

    public final MenuBtnPresenter.MenuBtnHolder holder;

    public MenuBtnKeyListener(MenuBtnPresenter.MenuBtnHolder holder){
        this.holder = holder;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            View view = v.focusSearch(View.FOCUS_UP);
            // No other view lies above, so the key is consumed and focus stays put.
            if (v == view) {
                return true;
            }
            if (view != null) {
                holder.line.setVisibility(View.VISIBLE);
                view.requestFocus();
                // Set after requestFocus because losing focus runs MenuBtnFocusListener, which
                // would reset the title to the normal colour.
                holder.title.setTextColor(CommonUtils.getResColor(ColorIds.play_setting_menu_btn_txt_select));
            }
            return true;
        } else return keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
    }
}
