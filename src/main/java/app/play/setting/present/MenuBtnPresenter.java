/*
 * Binds a SettingMenuBtnBean to a menu button row showing its title, and wires focus and key
 * listeners on the row root. The pageCallback supplied here is read by MenuBtnFocusListener
 * whenever a button gains focus, so the callback decides which page appears for each bean.
 */
package app.play.setting.present;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnolor.wheatapp.player.impl.view.setting.bean.SettingMenuBtnBean;

import app.play.setting.callback.SettingPageCallback;
import app.ui.loading.adapter.BaseViewHolder;
import app.ui.loading.adapter.BaseViewHolderAdapter;
import app.common.util.CommonUtils;
import app.res.ids.PlayerLayoutIds;
import app.res.ids.ViewIds;

public class MenuBtnPresenter extends BaseViewHolderAdapter {

    /**
     * Reached by the listeners through MenuBtnHolder.presenter rather than passed to each
     * listener.
     */
    public SettingPageCallback<SettingMenuBtnBean> pageCallback;

    public MenuBtnPresenter(SettingPageCallback<SettingMenuBtnBean> pageCallback){
        this.pageCallback = pageCallback;
    }

    @Override
    public int getLayoutId() {
        return PlayerLayoutIds.present_layout_setting_menu_btn;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new MenuBtnHolder(itemView);
    }

    @Override
    public String getLogTag() {
        return "SettingMenuBtnPresent";
    }

    public class MenuBtnHolder extends BaseViewHolder {

        public TextView title;
        public View line;
        public RelativeLayout root;

        // enclosing presenter, read by the menu button listeners
        final MenuBtnPresenter presenter = MenuBtnPresenter.this;

        public MenuBtnHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            title = CommonUtils.findChildView(itemView, ViewIds.item_title);
            // line is the underline shown by MenuBtnKeyListener and hidden by
            // MenuBtnFocusListener.
            line = CommonUtils.findChildView(itemView, ViewIds.item_line);
            root = CommonUtils.findChildView(itemView, ViewIds.rl_menu_btn);
        }

        @Override
        public void bindData(Object extra) {
            // extra must be a SettingMenuBtnBean; the bean is captured by the focus listener, so
            // focus reports the bean bound last.
            SettingMenuBtnBean bean = (SettingMenuBtnBean) extra;
            title.setText(bean.title);
            root.setOnFocusChangeListener(new MenuBtnFocusListener(this, bean));
            // Both listeners are replaced on each bind, so the focus listener always carries the
            // bean now shown.
            root.setOnKeyListener(new MenuBtnKeyListener(this));
        }

        @Override
        public void recycle() {

        }
    }
}
