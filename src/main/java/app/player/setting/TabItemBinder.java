package app.player.setting;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.helper.AppUtils;
import app.res.ids.ResColors;
import app.res.ids.ViewIds;
import app.util.CommonUtils;

/**
 * Binds one tab. The arrow shows only on the held selected index, and focus and key events on the
 * tab drive the grid.
 */
public class TabItemBinder extends d.p.n.n.b {

    public final TabViewHolder tabHolder;

    public TabItemBinder(TabViewHolder tabViewHolder) {
        tabHolder = tabViewHolder;
    }

    @Override
    public void a(d.p.n.n.d_2 vh) {
        final int position = vh.h();
        // The holder keeps only the views of the most recently bound or focused tab. Each bind and
        // each focus change overwrites them.
        tabHolder.selectedIconView = (ImageView) CommonUtils.findChildView(vh.a_4, ViewIds.tab_sel_iv);
        if (position == tabHolder.selectedIndex) {
            tabHolder.selectedIconView.setVisibility(View.VISIBLE);
        } else {
            tabHolder.selectedIconView.setVisibility(View.GONE);
        }


        vh.a_4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                tabHolder.selectedTitleView = (TextView) CommonUtils.findChildView(v, ViewIds.tab_title_tv);
                tabHolder.selectedIconView = (ImageView) CommonUtils.findChildView(v, ViewIds.tab_sel_iv);
                if (hasFocus) {
                    int index;
                    if ("tv_play".equals(tabHolder.tag)) {
                        // Each tab maps to a fixed grid index. For "tv_play", tab 2 selects 25;
                        // otherwise tab 2 selects 10.
                        index = position * 10 + 5;
                        tabHolder.tabGrid.setSelectedPosition(index);
                    } else {
                        index = position * 4 + 2;
                        tabHolder.tabGrid.setSelectedPosition(index);
                    }
                    // 获焦时隐藏tab切换的"箭头"
                    tabHolder.selectedIconView.setVisibility(View.GONE);
                    tabHolder.selectedTitleView.setTextColor(AppUtils.getResColor(ResColors.colorTextDetailPlay));
                    if(tabHolder.callback != null) {
                        // The callback is told of tab focus only when one is set, and is passed no
                        // view.
                        tabHolder.callback.onMenuKey(null);
                    }

                } else {

                    tabHolder.selectedTitleView.setTextColor(AppUtils.getResColor(ResColors.colorTextAlpha60));
                }
            }
        });
        vh.a_4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key code 20 is DPAD down. Down on a tab moves focus into the grid and consumes
                // the event; every other key falls through.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == 20) {
                    tabHolder.tabGrid.requestFocus();
                    return true;
                }
                return false;
            }
        });
    }
}
