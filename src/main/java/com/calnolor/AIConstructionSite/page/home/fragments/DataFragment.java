/*
 * Lazily loaded tab that requests a list of sites and shows one detail page per site, with a
 * scrollable row of titles above the pager. initViewModel points the view model's callback at this
 * fragment, and initData shows the loading dialog and starts the fetch. The answer arrives in
 * onGetDirectorySuccess or onGetDirectoryFail; both dismiss the dialog and switch between the
 * content view and the empty view. On success the same list feeds both initViewPager and
 * initIndic, so title i and page i refer to the same site.
 */
package com.calnolor.AIConstructionSite.page.home.fragments;

import android.util.Log;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.data.callback.IGetDataTreeCallback;
import com.calnolor.AIConstructionSite.page.data.fragment.DataDetailFragment;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DataTreeBean;

import app.base.LazyLoadFragment;
import home.viewmodel.DataViewModel;
import app.content.adapter.DataDetailPagerAdapter;
import app.common.util.CommonUtils;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class DataFragment extends LazyLoadFragment implements IGetDataTreeCallback{
    public static final String TAG = "DataFragment";
    public LinearLayout dataRootView;
    public MagicIndicator malarmIndicator;
    public ViewPager dataVp;
    public View emptyView;
    /**
     * Detail pages in site order; initViewPager appends to this list and hands it to the pager
     * adapter.
     */
    public List<DataDetailFragment> mListFragments = new ArrayList<>();
    /**
     * Index of the most recently selected page, updated in onPageSelected.
     */
    public int lastpage = 0;
    public DataViewModel dataFragmentViewModel;


    @Override
    public String getLogTag() {
        return TAG;
    }


    @Override
    public void initViewModel() {
        dataFragmentViewModel = getViewModel(DataViewModel.class);
        // The view model reports through callback; the proxy built here is aimed at this fragment,
        // so its onGetDirectorySuccess and onGetDirectoryFail receive the fetch result.
        dataFragmentViewModel.callback = dataFragmentViewModel.createProxy(this, this, IGetDataTreeCallback.class);

    }


    @Override
    public void initData(boolean isFirst) {
        showProgressDialog();
        // isFirst is not consulted: every call shows the dialog and fetches again with this fixed
        // department id.
        final String deptId =  "1";
        dataFragmentViewModel.dataModel.fetchTree(deptId, dataFragmentViewModel);
    }

    @Override
    public void initView(View view) {
        initProgressDialog(R.layout.dialog_loading);
        dataRootView = CommonUtils.findChildView(view, R.id.ll_data);
        malarmIndicator = CommonUtils.findChildView(view, R.id.data_indicator);
        dataVp = CommonUtils.findChildView(view, R.id.vp_data);
        emptyView = CommonUtils.findChildView(view, R.id.ll_empty);

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_home_data;
    }

    private void initIndic(final List<DataTreeBean.ResultBean.SitesBean> list){
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, titles keep their own width and the row scrolls, rather than the
        // titles sharing the screen width equally; the code puts no limit on the number of sites.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 28dp width set below, not at the
                // width of the title.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                linePagerIndicator.setRoundRadius(CommonUtils.dpToPx(2.0F));

                linePagerIndicator.setLineWidth(CommonUtils.dpToPx(28.0F));
                linePagerIndicator.setLineHeight(CommonUtils.dpToPx(3.0F));
                linePagerIndicator.setColors(DataFragment.this.getResources().getColor(R.color.white));
                return linePagerIndicator;

            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The clip color fills the title as it becomes selected, so the current site shows
                // white over the blue base text. A tap moves the pager, and the pager's
                // onPageSelected then updates the indicator.
                ClipPagerTitleView pagerTitleView = new ClipPagerTitleView(context);
                pagerTitleView.setText(list.get(index).getName());
                pagerTitleView.setTextColor(getResources().getColor(R.color.color_FF5FA6FF));
                pagerTitleView.setClipColor(Color.WHITE);
                pagerTitleView.setTextSize(CommonUtils.spToPx(17.0F));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dataVp.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }
        });

        malarmIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll, state and selection callbacks to the indicator, so the
        // highlighted title follows swipes as well as taps. Each call is skipped while the
        // indicator has no navigator.
        dataVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (DataFragment.this.malarmIndicator.getNavigator() != null) {
                    DataFragment.this.malarmIndicator.getNavigator().onPageScrolled(i, v, i1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                if (DataFragment.this.malarmIndicator.getNavigator() != null) {
                    DataFragment.this.malarmIndicator.getNavigator().onPageScrollStateChanged(i);
                }
            }

            @Override
            public void onPageSelected(int i) {
                Logger.log(TAG,"onPageSelected:"+i,Log.DEBUG);
                if (i != lastpage) {
                    lastpage = i;
                }
                if (DataFragment.this.malarmIndicator.getNavigator() != null) {
                    DataFragment.this.malarmIndicator.getNavigator().onPageSelected(i);
                }
            }
        });
    }

    /**
     * Builds one DataDetailFragment per site and passes the site id as a string for both
     * arguments; for example, id 12 becomes newInstance("12", "12"). The pages use the child
     * fragment manager because the pager sits inside this fragment.
     */
    private void initViewPager(List<DataTreeBean.ResultBean.SitesBean> list){
        Logger.log(TAG,"initViewPager",Log.DEBUG);
        for (int i = 0;i < list.size(); i++){
            DataDetailFragment notificationDetailFragment = DataDetailFragment.newInstance("" + list.get(i).getId(),""+list.get(i).getId());
            mListFragments.add(notificationDetailFragment);
        }
        DataDetailPagerAdapter notificationSubPagerAdapter =
                new DataDetailPagerAdapter(getChildFragmentManager(), mListFragments);
        // The limit equals the page count, so every site page stays attached once created.
        dataVp.setOffscreenPageLimit(mListFragments.size());
        dataVp.setAdapter(notificationSubPagerAdapter);
    }

    /**
     * Only the empty view remains visible, and the dialog shown by initData is dismissed here,
     * just as on success.
     */
    @Override
    public void onGetDirectoryFail() {
        emptyView.setVisibility(View.VISIBLE);
        dataRootView.setVisibility(View.GONE);
        dismissProgressDialog();
        Logger.log(TAG,"onGetDirectoryFail",Log.DEBUG);
    }

    @Override
    public void onGetDirectorySuccess(List<DataTreeBean.ResultBean.SitesBean> resultBean) {
        Logger.log(TAG,"onGetDirectorySuccess",Log.DEBUG);
        emptyView.setVisibility(View.GONE);
        dataRootView.setVisibility(View.VISIBLE);
        dismissProgressDialog();
        // The views switch to content before this check, so a null list leaves the content area
        // shown with neither pages nor titles.
        if (resultBean != null){
            // The pager gets its adapter before the indicator is built and attached.
            initViewPager(resultBean);
            initIndic(resultBean);
        }
    }

}
