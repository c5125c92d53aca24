/*
 * Binds an EpisodeItem to the TV-style episode tile, showing its title field with a VIP badge and
 * a selection mark plus play icon for the selected episode. Focus styling is attached in initView
 * through WorkFocusListener, which enlarges and recolours the title, so bindData only sets text
 * and visibility.
 */
package app.play.work.select;

import android.annotation.SuppressLint;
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

public class TvWorkPresenter extends BaseViewHolderAdapter {

    @Override
    public int getLayoutId() {
        return PlayerLayoutIds.item_tv_choose_style;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new TvWorkHolder(itemView);
    }

    @Override
    public String getLogTag() {
        return "SelectedWorkPresenter";
    }

    /**
     * Static, unlike the other holders here, so it holds no reference to the presenter; its
     * listener needs only the holder itself.
     */
    public static class TvWorkHolder extends BaseViewHolder {

        public FrameLayout container;
        public ImageView selIcon;
        public PlaySelectImageView playIcon;
        public TextView title;
        public ImageView vipIcon;

        public TvWorkHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            container = CommonUtils.findChildView(itemView, ViewIds.tv_style_item_ll);
            selIcon = CommonUtils.findChildView(itemView, ViewIds.tv_style_sel_iv);
            playIcon = CommonUtils.findChildView(itemView, ViewIds.play_icon_iv);
            title = CommonUtils.findChildView(itemView, ViewIds.play_title_tv);
            vipIcon = CommonUtils.findChildView(itemView, ViewIds.play_vip_iv);
            // Needs no item data, only holder.title at focus time, so it is set up with the views
            // rather than on each bind.
            container.setOnFocusChangeListener(new WorkFocusListener(this));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(Object extra) {
            EpisodeItem selectedWorkBean = (EpisodeItem) extra;
            // This style shows the item's title field, whereas the default and variety tiles use
            // name.
            title.setText(selectedWorkBean.title);
            // Only vipFlag 1 shows the badge; any other value hides it.
            if (selectedWorkBean.vipFlag == 1) {
                vipIcon.setVisibility(View.VISIBLE);
            } else {
                vipIcon.setVisibility(View.GONE);
            }
            // Both branches set both icons, so a reused tile does not keep the previous item's
            // selection.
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
