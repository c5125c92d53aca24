/*
 * Restyles a menu button when focus changes and, on gaining focus, asks the page callback to show
 * the page for this button's bean, so moving focus across the buttons switches pages without a
 * click.
 */
package app.play.setting.present;

import android.view.View;

import com.calnolor.wheatapp.player.impl.view.setting.bean.SettingMenuBtnBean;

import app.common.util.CommonUtils;
import app.res.ids.ColorIds;

public class MenuBtnFocusListener implements View.OnFocusChangeListener{

    public final MenuBtnPresenter.MenuBtnHolder holder;
    public final SettingMenuBtnBean bean;

    public MenuBtnFocusListener(MenuBtnPresenter.MenuBtnHolder holder, SettingMenuBtnBean bean){
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        CommonUtils.scaleAnimate(view, hasFocus);
        if(hasFocus){
            holder.title.setTextColor(CommonUtils.getResColor(ColorIds.play_setting_menu_btn_txt_focus));
            // Focus hides the underline; losing focus leaves it as is, so it stays hidden unless
            // MenuBtnKeyListener shows it.
            holder.line.setVisibility(View.GONE);
            holder.presenter.pageCallback.switchViewPager(bean);
        } else {
            holder.title.setTextColor(CommonUtils.getResColor(ColorIds.play_setting_menu_btn_txt_normal));
        }
    }
}
