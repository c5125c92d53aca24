/*
 * Builds the monitor tab: a pager with one monitor list page per site from the fetched data tree,
 * plus a title strip above it. When the stored isP2pEnable flag is set, a device list page comes
 * before the sites. initData reads that flag and requests the tree, and the view model proxy then
 * calls onGetDirectorySuccess or onGetDirectoryFail. Each outcome either shows the pager layout
 * and builds pages and titles from the same site list, or shows the empty view when there are no
 * sites and P2P is off. initViewPager runs before initIndicator on a given list because
 * initIndicator inserts a P2P placeholder at index 0 of that list.
 */
package com.calnolor.AIConstructionSite.page.home.fragments;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.data.callback.IGetDataTreeCallback;
import com.calnolor.AIConstructionSite.page.monitor.fragment.MonitorListFragment;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DataTreeBean;

import app.common.util.CommonUtils;
import app.util.Logger;
import app.ui.pager.FragmentListPagerAdapter;
import app.base.BaseFragment;
import app.base.LazyLoadFragment;
import app.device.fragment.DeviceListFragment;
import home.viewmodel.MonitorViewModel;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class MonitorFragment extends LazyLoadFragment implements IGetDataTreeCallback {
  public static final String TAG = "MonitorFragment";

  public MonitorViewModel monitorFragmentViewModel;

  public LinearLayout monitorLayout;
  public MagicIndicator monitorIndicator;
  public ViewPager monitorVp;
  public View emptyView;

  /**
   * Set in initData; when true, page 0 is the device list and every site page index moves up by
   * one.
   */
  public boolean isP2pEnable;

  /**
   * Only initViewPager adds to this list, by appending.
   */
  public List<BaseFragment> mListFragments = new ArrayList<>();

  /**
   * Holds the pager position last reported to onPageSelected.
   */
  public int lastPage = 0;

  @Override
  public int getLayout() {
    return R.layout.fragment_home_monitor;
  }

  @Override
  public String getLogTag() {
    return TAG;
  }

  @Override
  public void initData(boolean savedInstance) {
    isP2pEnable = CommonUtils.getPrefBoolean("isP2pEnable");
    // The view model is passed as the fetch receiver, and results reach this fragment through the
    // proxy set in initViewModel.
    monitorFragmentViewModel.dataModel.fetchTree("1", monitorFragmentViewModel);
  }

  @Override
  public void initView(View view) {
    monitorLayout = CommonUtils.findChildView(view, R.id.monitor_layout);
    monitorIndicator = CommonUtils.findChildView(view, R.id.monitor_indicator);
    monitorVp = CommonUtils.findChildView(view, R.id.vp_monitor);
    emptyView = CommonUtils.findChildView(view, R.id.ll_empty);
  }

  @Override
  public void initViewModel() {
    monitorFragmentViewModel = getViewModel(MonitorViewModel.class);
    monitorFragmentViewModel.callback =
            monitorFragmentViewModel.createProxy(this, this, IGetDataTreeCallback.class);
  }

  private void initViewPager(List<DataTreeBean.ResultBean.SitesBean> listSites) {
    Logger.log(TAG, "initViewPager", android.util.Log.DEBUG);
    // Example: three sites with P2P on gives cycle 4, with page 0 the device list and pages 1 to 3
    // showing sites 0 to 2, hence the i - 1 lookups; with P2P off, page i is site i.
    int cycle = isP2pEnable ? listSites.size() + 1 : listSites.size();

    for (int i = 0; i < cycle; i++) {
      if (i == 0 && isP2pEnable) {
        mListFragments.add(new DeviceListFragment());
      } else {
        int siteId = isP2pEnable ? listSites.get(i - 1)
                .getId() : listSites.get(i).getId();
          String siteName = isP2pEnable ? listSites.get(i - 1)
                .getName() : listSites.get(i).getName();
          mListFragments.add(MonitorListFragment.newInstance(String.valueOf(siteId), siteName));
      }
    }
    FragmentListPagerAdapter adapter =
            new FragmentListPagerAdapter<>(getChildFragmentManager(), mListFragments);
    // The offscreen limit equals the page count, so every page stays loaded once created instead
    // of being rebuilt on swipes.
    monitorVp.setOffscreenPageLimit(mListFragments.size());
      monitorVp.setAdapter(adapter);
  }

  @Override
  public void onGetDirectorySuccess(List<DataTreeBean.ResultBean.SitesBean> listSites) {
    Logger.log(TAG, "onGetDirectorySuccess", android.util.Log.DEBUG);
    // Three cases: sites present; no sites but P2P on, which still shows a single device page; or
    // neither, which shows the empty view.
    if (CommonUtils.isNotEmptyCollection(listSites)) {
      if (emptyView != null)
        emptyView.setVisibility(View.GONE);
      if (monitorLayout != null)
        monitorLayout.setVisibility(View.VISIBLE);
      initViewPager(listSites);
      initIndicator(listSites);
    } else if (isP2pEnable) {
      if (emptyView != null)
        emptyView.setVisibility(View.GONE);
      if (monitorLayout != null)
        monitorLayout.setVisibility(View.VISIBLE);
      // A fresh mutable list is passed because initIndicator adds the P2P entry to it.
      List<DataTreeBean.ResultBean.SitesBean> emptyList =
              new ArrayList<DataTreeBean.ResultBean.SitesBean>();
      initViewPager(emptyList);
      initIndicator(emptyList);
    } else {
      if (emptyView != null)
        emptyView.setVisibility(View.VISIBLE);
      if (monitorLayout != null)
        monitorLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onGetDirectoryFail() {
    Logger.log(TAG, "onGetDirectoryFail", android.util.Log.WARN);
    // On failure the device page is still offered when P2P is on; otherwise only the empty view
    // shows.
    if (isP2pEnable) {
      if (emptyView != null)
        emptyView.setVisibility(View.GONE);
      if (monitorLayout != null)
          monitorLayout.setVisibility(View.VISIBLE);
      List<DataTreeBean.ResultBean.SitesBean> emptyList =
              new ArrayList<DataTreeBean.ResultBean.SitesBean>();
      initViewPager(emptyList);
      initIndicator(emptyList);
    } else {
      if (emptyView != null)
        emptyView.setVisibility(View.VISIBLE);
      if (monitorLayout != null)
          monitorLayout.setVisibility(View.GONE);
    }
  }

  private void initIndicator(List<DataTreeBean.ResultBean.SitesBean> listSites) {
    // The placeholder carries only a name, read from the p2pName preference, so title index 0
    // matches the device page. This changes the list the caller passed in.
    if (isP2pEnable) {
      DataTreeBean.ResultBean.SitesBean bean = new DataTreeBean.ResultBean.SitesBean();
      bean.setName(CommonUtils.getDefaultPrefString("p2pName"));
      listSites.add(0, bean);
    }

    CommonNavigator commonNavigator = new CommonNavigator(getActivity());
      commonNavigator.setAdjustMode(false);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        // The count includes any P2P placeholder, so it equals the number of pages built by
        // initViewPager.
        return listSites.size();
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // In exact mode the underline is drawn at the fixed 28dp width set below rather than at
        // the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setRoundRadius(CommonUtils.dpToPx(2.0F));
        indicator.setLineWidth(CommonUtils.dpToPx(28.0F));
        indicator.setLineHeight(CommonUtils.dpToPx(3.0F));
        indicator.setColors(getResources().getColor(R.color.white));
        return indicator;
      }

      @Override
      public IPagerTitleView getTitleView(Context context, int index) {
        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
        clipPagerTitleView.setText(listSites.get(index).getName());
        clipPagerTitleView.setTextColor(getResources().getColor(R.color.color_FF5FA6FF));
        clipPagerTitleView.setClipColor(Color.WHITE);
        clipPagerTitleView.setTextSize(CommonUtils.spToPx(17.0F));
        clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Tapping a title selects the page with the same index, which works because titles and
            // pages share one ordering.
            monitorVp.setCurrentItem(index);
          }
        });
        return clipPagerTitleView;
      }
    });
    monitorIndicator.setNavigator(commonNavigator);
    // Pager callbacks are passed on to the indicator's navigator whenever it is set. This keeps the
    // indicator in step with swipes.
    monitorVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
        IPagerNavigator delegate = monitorIndicator.getNavigator();
        if (delegate != null) {
          delegate.onPageScrolled(i, v, i1);
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {
        IPagerNavigator delegate = monitorIndicator.getNavigator();
        if (delegate != null) {
          delegate.onPageScrollStateChanged(i);
        }
      }

      @Override
      public void onPageSelected(int position) {
        Logger.log(TAG, "onPageSelected:" + position, android.util.Log.DEBUG);
        if (position != lastPage) {
          lastPage = position;
        }
        IPagerNavigator delegate = monitorIndicator.getNavigator();
        if (delegate != null) {
          delegate.onPageSelected(position);
        }
      }
    });
  }
}
