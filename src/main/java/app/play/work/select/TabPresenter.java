/*
 * Binds a plain string to a tab row, shown as the tab's title text.
 */
package app.play.work.select;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.loading.adapter.BaseViewHolder;
import app.ui.loading.adapter.BaseViewHolderAdapter;
import app.common.util.CommonUtils;
import app.res.ids.PlayerLayoutIds;
import app.res.ids.ViewIds;

public class TabPresenter extends BaseViewHolderAdapter {

    @Override
    public int getLayoutId() {
        return PlayerLayoutIds.item_tv_tab_style;
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView) {
        return new TabHolder(itemView);
    }

    @Override
    public String getLogTag() {
        return "PlayDetailHelper";
    }

    public class TabHolder extends BaseViewHolder {

        /**
         * Found in initView from tab_title_tv and written on every bind.
         */
        public TextView title;

        public TabHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {
            title = CommonUtils.findChildView(itemView, ViewIds.tab_title_tv);
            FrameLayout container = CommonUtils.findChildView(itemView, ViewIds.tv_tab_style_fl);
        }

        @Override
        public void bindData(Object extra) {
            // extra must be a String; it is shown as is, with no formatting.
            String age = (String) extra;
            title.setText(age);
        }

        /**
         * Nothing to release: the holder keeps only the view reference.
         */
        @Override
        public void recycle() {
            // empty
        }
    }
}
