/*
 * Binds an EpisodeItem to the default-style episode tile: its name as the title, a VIP badge, and
 * a selection mark plus play icon for the selected episode. The holder sets no listeners; it only
 * sets text and visibility. Every branch sets each view explicitly, so a reused tile keeps nothing
 * from its previous item.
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

public class DefaultWorkPresenter extends BaseViewHolderAdapter {

    @Override
    public int getLayoutId() {
        return PlayerLayoutIds.item_default_choose_style;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new DefaultWorkHolder(itemView);
    }

    @Override
    public String getLogTag() {
        return "SelectedWorkDefaultPresenter";
    }

    public class DefaultWorkHolder extends BaseViewHolder {

        public PlaySelectImageView playIcon;
        public TextView title;
        public ImageView vipIcon;
        public ImageView selIcon;

        public DefaultWorkHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            FrameLayout container = CommonUtils.findChildView(itemView, ViewIds.default_style_item_fl);
            playIcon = CommonUtils.findChildView(itemView, ViewIds.default_play_icon_iv);
            title = CommonUtils.findChildView(itemView, ViewIds.default_play_title_tv);
            vipIcon = CommonUtils.findChildView(itemView, ViewIds.default_play_vip_iv);
            selIcon = CommonUtils.findChildView(itemView, ViewIds.default_style_sel_iv);
        }

        @Override
        public void bindData(Object extra) {
            // extra must be an EpisodeItem; this style shows its name field.
            EpisodeItem selectedWorkBean = (EpisodeItem) extra;
            title.setText(selectedWorkBean.name);
            // Only vipFlag 1 shows the badge; 0 or any other value hides it.
            if (selectedWorkBean.vipFlag == 1) {
                vipIcon.setVisibility(View.VISIBLE);
            } else {
                vipIcon.setVisibility(View.GONE);
            }
            // The selection mark and play icon move together: both shown for the selected episode,
            // both hidden otherwise.
            if (selectedWorkBean.selected) {
                selIcon.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.VISIBLE);
            } else {
                selIcon.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
            }
        }

        /**
         * Nothing to release, since the holder keeps no item or listener.
         */
        @Override
        public void recycle() {
            // empty
        }
    }
}
