/*
 * Binds one settings menu entry to a row view that shows its label, plus a check icon when the
 * entry is selected. Each bound row gets fresh focus, key and click listeners that reach back to
 * this presenter. Clicks and keys are forwarded to the SettingMenuListener given at construction.
 * Focus changes restyle the title and swap the check icon's drawable through
 * setIconDrawableSelect.
 */
package app.play.setting.present;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;

import app.common.util.CommonUtils;
import app.play.setting.callback.SettingMenuListener;
import app.ui.loading.adapter.BaseViewHolder;
import app.ui.loading.adapter.BaseViewHolderAdapter;
import app.util.Logger;
import app.res.ids.DrawableIds;
import app.res.ids.PlayerLayoutIds;
import app.res.ids.ViewIds;

public class BaseSettingPresenter extends BaseViewHolderAdapter {

    /**
     * May be null; the key and click listeners check it before forwarding, so rows then react to
     * focus only.
     */
    public SettingMenuListener listener;

    public BaseSettingPresenter(SettingMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return PlayerLayoutIds.present_layout_setting_base;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new BaseSettingHolder(itemView);
    }

    @Override
    public String getLogTag() {
        return "BaseSettingPresent";
    }

    public class BaseSettingHolder extends BaseViewHolder {

        public TextView title;
        public ImageView icon;
        public ImageView vipCorner;
        public RelativeLayout root;

        // enclosing presenter, read by the menu listeners
        final BaseSettingPresenter presenter = BaseSettingPresenter.this;

        public BaseSettingHolder(View itemView) {
            super(itemView);
        }

        /**
         * bindData sets listeners on root without a null check, so the layout must contain
         * rl_root_view; icon and vipCorner are checked before use.
         */
        @Override
        public void initView(View itemView) {
            Logger.log("BaseSettingPresent", "initView", Log.INFO);
            title = CommonUtils.findChildView(itemView, ViewIds.item_title);
            icon = CommonUtils.findChildView(itemView, ViewIds.iv_select_icon);
            root = CommonUtils.findChildView(itemView, ViewIds.rl_root_view);
            vipCorner = CommonUtils.findChildView(itemView, ViewIds.iv_vip_corner);
        }

        @Override
        public void bindData(Object extra) {
            // A null item leaves the row as previously bound, including its old listeners.
            if (extra == null) {
                return;
            }
            SettingMenuBean.SettingItem menuItem = (SettingMenuBean.SettingItem) extra;
            Logger.log("BaseSettingPresent", "onBindData " + menuItem.label, Log.INFO);
            CommonUtils.setTextSafe(title, menuItem.label);
            if (icon != null) {
                icon.setVisibility(menuItem.selected ? View.VISIBLE : View.GONE);
            }
            if (this.vipCorner != null) {
                this.vipCorner.setVisibility(View.GONE);
            }
            // New listeners are made on every bind so each one holds the item now shown; a reused
            // row therefore never reports the item it showed before.
            root.setOnFocusChangeListener(new MenuFocusListener(this));
            root.setOnKeyListener(new MenuKeyListener(this, menuItem));
            root.setOnClickListener(new MenuClickListener(this, menuItem));
        }

        @Override
        public void recycle() {
        }
    }

    /**
     * Called from MenuFocusListener with the row's icon; it only changes which drawable the icon
     * shows, while bindData alone decides whether it is visible.
     */
    void setIconDrawableSelect(boolean hasFocus, ImageView icon) {
        if (icon == null) {
            return;
        }
        if (hasFocus) {
            icon.setImageDrawable(
                    CommonUtils.getResDrawable(DrawableIds.play_setting_icon_sel_focus));
        } else {
            icon.setImageDrawable(
                    CommonUtils.getResDrawable(DrawableIds.play_setting_icon_sel_normal));
        }
    }
}
