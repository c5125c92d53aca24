/*
 * Builds a two-row series selector for a fragment: a row of range-named tabs, four episodes each,
 * above a row of episode cards. initUI must run first, since it creates every adapter and grid and
 * marks the chosen episode. TabItemBinder reads and writes this holder's public fields, so the tab
 * row and the episode row talk to each other only through them.
 */
package app.player.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;

import app.fragment.delegate.FragmentDelegate;
import app.model.channel.ChannelInfo;
import app.model.channel.EpisodeItem;
import app.play.setting.callback.SettingMenuListener;
import app.play.work.select.DefaultWorkPresenter;
import app.play.work.select.TabPresenter;
import app.player.viewmodel.PlayerViewModel;
import app.util.AppContext;

import com.calnolor.wheat.wdui.widget.leanback.WdHorizontalGridView;
import com.calnolor.wheatapp.component.wdui.views.PlaySelectImageView;

import java.util.ArrayList;
import java.util.List;

public class TabViewHolder extends FragmentDelegate {

    /**
     * 45 density-independent pixels rounded to whole pixels; for example, density 1.5 gives 67.5 +
     * 0.5 = 68. It is computed when the class loads, so AppContext.context must already be set.
     */
    public static final int TAB_HEIGHT_PX = (int) (45 * AppContext.context.getResources().getDisplayMetrics().density + 0.5f);

    public WdHorizontalGridView tabGrid;
    /**
     * Stays -1 until initUI, so until then no tab shows the selection arrow.
     */
    public int selectedIndex = -1;
    /**
     * TabItemBinder maps a tab to ten episodes when this is tv_play and to four otherwise.
     */
    public String tag = "default";
    public WdHorizontalGridView episodeGrid;
    public View rootView;
    public FrameLayout rightContainer;
    public ArrayObjectAdapter rowAdapter;
    public ItemBridgeAdapter tabPresenter;
    public ItemBridgeAdapter titlePresenter;
    public ItemBridgeAdapter indexPresenter;
    public ItemBridgeAdapter episodePresenter;
    public TextView subtitleView;
    public TextView durationView;
    public ImageView badgeView;
    public ImageView lockIcon;
    public ImageView playIcon;
    public int itemCount;
    public PlaySelectImageView playSelectA;
    public PlaySelectImageView playSelectB;
    public PlaySelectImageView playSelectC;
    public FrameLayout leftContainer;
    public TextView tabTitleView;

    public ChannelInfo channelInfo;
    public PlayerViewModel viewModel;

    public ArrayObjectAdapter tabAdapter = new ArrayObjectAdapter(new TabPresenter());

    public List<String> tabNames = new ArrayList<>();
    public FrameLayout overlayContainer;
    public RelativeLayout contentLayout;
    public TextView selectedTitleView;
    public ImageView selectedIconView;


    public SettingMenuListener callback;
    public TabViewHolder(Fragment fragment, ChannelInfo channelInfo, SettingMenuListener callback) {
        super(fragment);
        this.channelInfo = channelInfo;
        this.callback = callback;
    }

    /**
     * Builds the series page: a row of tabs, one per four episodes, over the row of episodes; the
     * episode at index is the selected one.
     */
    public void initUI(int index) {
        viewModel = getViewModel(PlayerViewModel.class);
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        rootView = root;

        // A missing channel or episode list gives an empty row and no tabs.
        List<EpisodeItem> episodes = channelInfo == null || channelInfo.episodes == null
                ? new ArrayList<EpisodeItem>() : channelInfo.episodes;
        itemCount = episodes.size();
        // One name per group of four, with the last one clipped to the count: 10 episodes give
        // 1-4, 5-8 and 9-10.
        for (int i = 0; i < itemCount; i += 4) {
            tabNames.add((i + 1) + "-" + Math.min(i + 4, itemCount));
        }
        tabAdapter.addAll(0, tabNames);
        tabPresenter = new ItemBridgeAdapter(tabAdapter);
        tabPresenter.setAdapterListener(new TabItemBinder(this));
        // Although named episodeGrid, this grid shows the tabs at the fixed tab height.
        episodeGrid = new WdHorizontalGridView(context);
        episodeGrid.setAdapter(tabPresenter);
        root.addView(episodeGrid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TAB_HEIGHT_PX));

        // An index outside 0 to count-1 leaves every episode unselected.
        for (int i = 0; i < itemCount; i++) {
            episodes.get(i).selected = i == index;
        }
        rowAdapter = new ArrayObjectAdapter(new DefaultWorkPresenter());
        rowAdapter.addAll(0, episodes);
        episodePresenter = new ItemBridgeAdapter(rowAdapter);
        // Although named tabGrid, this grid shows the episodes; TabItemBinder moves its selection.
        tabGrid = new WdHorizontalGridView(context);
        tabGrid.setAdapter(episodePresenter);
        root.addView(tabGrid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // This is the tab of the chosen episode; for example, episode 6 is in tab 1. It must
        // follow the tab adapter set-up, since updateSelectedIndex refreshes that adapter.
        updateSelectedIndex(index / 4);
        tabGrid.setSelectedPosition(index);
    }

    // 更新选中的tab并刷新所有tab项
    public final void updateSelectedIndex(int index) {
        selectedIndex = index;
        // Rebinding every tab lets TabItemBinder move the arrow; tabPresenter is null before
        // initUI.
        tabPresenter.notifyItemRangeChanged(0, tabNames.size());
    }

}
