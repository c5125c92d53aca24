/*
 * Binds an EpisodeItem to the variety-style episode tile: name as title, a VIP badge for vipFlag
 * 1, and a selection mark with play icon for the selected episode. TitleFocusListener, attached to
 * the container in initView, recolours the title on focus without touching its size.
 */
package app.play.work.select;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnolor.wheatapp.component.wdui.views.PlaySelectImageView;

import app.ui.loading.adapter.BaseViewHolder;
import app.ui.loading.adapter.BaseViewHolderAdapter;
import app.common.util.CommonUtils;
import app.res.ids.PlayerLayoutIds;
import app.res.ids.ViewIds;
import app.model.channel.EpisodeItem;

public class VarietyWorkPresenter extends BaseViewHolderAdapter {

    @Override
    public int getLayoutId() {
        return PlayerLayoutIds.item_variety_choose_style;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new VarietyWorkHolder(itemView);
    }

    @Override
    public String getLogTag() {
        return "SelectedWorkVarietyPresenter";
    }

    /**
     * Inner class, so each holder is tied to the presenter instance that created it.
     */
    public class VarietyWorkHolder extends BaseViewHolder {

        public FrameLayout container;
        public PlaySelectImageView playIcon;
        public TextView title;
        public ImageView vipIcon;
        public ImageView selIcon;

        public VarietyWorkHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            container = CommonUtils.findChildView(itemView, ViewIds.variety_style_item_ll);
            playIcon = CommonUtils.findChildView(itemView, ViewIds.variety_play_icon_iv);
            title = CommonUtils.findChildView(itemView, ViewIds.variety_play_title_tv);
            vipIcon = CommonUtils.findChildView(itemView, ViewIds.variety_play_vip_iv);
            selIcon = CommonUtils.findChildView(itemView, ViewIds.variety_style_sel_iv);
            // Set with the views because it reads only holder.title when focus changes, not the
            // bound item.
            container.setOnFocusChangeListener(new TitleFocusListener(this));
        }

        @Override
        public void bindData(Object extra) {
            EpisodeItem selectedWorkBean = (EpisodeItem) extra;
            title.setText(selectedWorkBean.name);
            // vipFlag 1 is the only value that shows the badge.
            if (selectedWorkBean.vipFlag == 1) {
                vipIcon.setVisibility(View.VISIBLE);
            } else {
                vipIcon.setVisibility(View.GONE);
            }
            // Selection mark and play icon always share visibility, and both branches set them, so
            // a reused tile does not keep the previous item's state.
            if (selectedWorkBean.selected) {
                selIcon.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.VISIBLE);
            } else {
                selIcon.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void recycle() {
            // empty
        }
    }
}
