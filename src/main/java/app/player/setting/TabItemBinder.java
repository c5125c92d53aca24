/*
 * Binds each tab of the series tab row. It shows the selection arrow on the tab at the holder's
 * selectedIndex. When a tab gains focus it recolors the title, hides the arrow, moves the episode
 * row to the middle of that tab's group and notifies the holder's callback. Down on a tab sends
 * focus into that row. All state lives in the shared TabViewHolder, whose view fields are
 * overwritten by whichever tab was last bound or focused.
 */
package app.player.setting;

import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.ItemBridgeAdapter;

import app.common.util.CommonUtils;
import app.res.ids.ResColors;
import app.res.ids.ViewIds;

public class TabItemBinder extends ItemBridgeAdapter.AdapterListener {

    public final TabViewHolder tabHolder;

    public TabItemBinder(TabViewHolder tabViewHolder) {
        tabHolder = tabViewHolder;
    }

    @Override
    public void onBind(ItemBridgeAdapter.ViewHolder vh) {
        // Read once at bind time; the focus listener below keeps this value, so it holds only
        // until the tab is rebound.
        final int position = vh.getAdapterPosition();
        // The arrow shows only on the tab at selectedIndex; the holder keeps the arrow view of the
        // tab bound last.
        tabHolder.selectedIconView = CommonUtils.findChildView(vh.itemView, ViewIds.tab_sel_iv);
        if (position == tabHolder.selectedIndex) {
            tabHolder.selectedIconView.setVisibility(View.VISIBLE);
        } else {
            tabHolder.selectedIconView.setVisibility(View.GONE);
        }


        vh.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                tabHolder.selectedTitleView = CommonUtils.findChildView(v, ViewIds.tab_title_tv);
                tabHolder.selectedIconView = CommonUtils.findChildView(v, ViewIds.tab_sel_iv);
                if (hasFocus) {
                    int index;
                    if ("tv_play".equals(tabHolder.tag)) {
                        // tabGrid holds the episode row. With tv_play a tab covers ten episodes,
                        // so tab 2 selects episode 25; otherwise it covers four, so tab 2 selects
                        // episode 10.
                        index = position * 10 + 5;
                        tabHolder.tabGrid.setSelectedPosition(index);
                    } else {
                        index = position * 4 + 2;
                        tabHolder.tabGrid.setSelectedPosition(index);
                    }
                    // 获焦时隐藏tab切换的"箭头"
                    tabHolder.selectedIconView.setVisibility(View.GONE);
                    tabHolder.selectedTitleView.setTextColor(CommonUtils.getResColor(ResColors.colorTextDetailPlay));
                    if(tabHolder.callback != null) {
                        // Each time a tab gains focus, the menu listener hears onMenuKey with a
                        // null argument.
                        tabHolder.callback.onMenuKey(null);
                    }

                } else {

                    // Losing focus only dims the title; the arrow stays hidden until the next
                    // rebind.
                    tabHolder.selectedTitleView.setTextColor(CommonUtils.getResColor(ResColors.colorTextAlpha60));
                }
            }
        });
        vh.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Down on a tab moves focus into the grid and consumes the event; every other key
                // falls through.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    tabHolder.tabGrid.requestFocus();
                    return true;
                }
                return false;
            }
        });
    }
}
