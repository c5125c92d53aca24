/*
 * Pages through recorded videos of one device channel by day, with one ReviewListFragment per day
 * in a ViewPager under a date title bar. loadData or resetId asks the view model for device info.
 * A success reads the configured number of days, while a failure or a null bean falls back to one
 * day. Each answer rebuilds pages, adapter, titles and page listener in initIndicator. The page
 * listener mirrors ViewPager scrolling into the title bar, and tapping a title moves the pager.
 * Each day page reports a chosen clip through onReviewPlay, which passes it on to the listener
 * given in newInstance.
 */
package com.calnolor.AIConstructionSite.page.monitor.fragment;

import android.util.Log;
import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.monitor.callback.IGetDeviceInfoCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DailyVideoInfo;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DeviceInfoBean;

import app.base.BaseFragment;
import app.common.util.CommonUtils;
import app.monitor.viewmodel.DeviceInfoViewModel;
import app.ui.pager.FragmentListPagerAdapter;
import app.util.Logger;
import live.listener.ReviewPlayListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class MonitorReviewFragment extends BaseFragment implements ReviewPlayListener,
        IGetDeviceInfoCallback {

    public static final String TAG = "MonitorReviewFragment";

    public String channelId;
    public String deviceId;
    public String deviceType;
    /**
     * Day strings in yyyy-MM-dd form, one per page; index i matches page i and title i.
     */
    public List<String> mDateTimes = new ArrayList<>();
    public List<ReviewListFragment> mListFragments = new ArrayList<>();
    public ViewPager reviewVp;
    public MagicIndicator dateIndicator;
    public FragmentListPagerAdapter<ReviewListFragment> adapter;
    /**
     * Index of the last selected page; onPageSelected forwards a selection to the title bar only
     * when it differs from this.
     */
    public int lastPage = 0;
    private ViewPager.OnPageChangeListener pageChangeListener;
    public DeviceInfoViewModel viewModel;
    /**
     * Receives every clip choice forwarded from the day pages; when null, choices are dropped.
     */
    public ReviewPlayListener mListener;

    /**
     * Builds date lists, pages and navigation for cloudStorageDay days; it runs again on every
     * device info answer, so it starts from a cleared page list.
     */
    private void initIndicator(int cloudStorageDay) {
        mDateTimes = CommonUtils.getRecentDates(cloudStorageDay, "yyyy-MM-dd");
        // Both lists come from the same call with the same count and are reversed alike, so a
        // label and its date string keep the same index.
        Collections.reverse(mDateTimes);
        List<String> dateLabels = CommonUtils.getRecentDates(cloudStorageDay, "MM月dd日");
        Collections.reverse(dateLabels);

        mListFragments.clear();
        // The old adapter, if any, is notified of the cleared list before the new pages are added.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // One page per label, and getListItem fetches the matching date string; for example, 3
        // days give pages 0 to 2 with mDateTimes entries 0 to 2.
        for (int i = 0; i < CommonUtils.sizeOrZero(dateLabels); i++) {
            mListFragments.add(
                    ReviewListFragment.newInstance(channelId, deviceId,
                            CommonUtils.getListItem(mDateTimes, i), deviceType, this));
        }

        adapter = new FragmentListPagerAdapter<>(getChildFragmentManager(), mListFragments);
        // Keeps every day page attached, so swiping back does not reload its list. With 7 days,
        // all 7 stay alive. Set after setAdapter: the limit's populate must not meet the old
        // adapter, which already sees the refilled list.
        reviewVp.setAdapter(adapter);
        // A fresh adapter starts on page 0, so the stored selection is reset to match it.
        lastPage = 0;
        reviewVp.setOffscreenPageLimit(mListFragments.size());

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return dateLabels.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator shape is drawn; the selected title is marked only by its clip
                // colour.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(dateLabels.get(index));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.white));
                clipPagerTitleView.setClipColor(getResources().getColor(R.color.color_0071ff));
                clipPagerTitleView.setTextSize(CommonUtils.spToPx(14.0F));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap only moves the pager; the title bar then follows through the page
                        // listener below.
                        reviewVp.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }
        });
        dateIndicator.setNavigator(commonNavigator);
        // Removing the previous listener keeps repeated rebuilds from stacking listeners that
        // would forward each event more than once.
        if (pageChangeListener != null) {
            reviewVp.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                IPagerNavigator navigator = dateIndicator.getNavigator();
                if (navigator != null) {
                    navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                IPagerNavigator navigator = dateIndicator.getNavigator();
                if (navigator != null) {
                    navigator.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageSelected(int position) {
                Logger.log(TAG, "onPageSelected:" + position, Log.DEBUG);
                // For example, right after a rebuild lastPage is 0: selecting page 0 is ignored,
                // while selecting page 3 forwards 3 and stores it.
                if (position != lastPage) {
                    lastPage = position;
                    IPagerNavigator navigator = dateIndicator.getNavigator();
                    if (navigator != null) {
                        navigator.onPageSelected(position);
                    }
                }
            }
        };
        reviewVp.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Values go into fields only, not into arguments; the listener is kept for forwarding clip
     * choices.
     */
    public static MonitorReviewFragment newInstance(String channelId, String deviceId,
            String deviceType, ReviewPlayListener playListener) {
        MonitorReviewFragment fragment = new MonitorReviewFragment();
        fragment.channelId = channelId;
        fragment.deviceId = deviceId;
        fragment.deviceType = deviceType;
        fragment.mListener = playListener;
        return fragment;
    }

    @Override
    public void loadData() {
        viewModel.loadDeviceInfo(deviceId);
    }

    @Override
    public void initView(View rootView) {
        reviewVp = CommonUtils.findChildView(rootView, R.id.vp_review);
        dateIndicator = CommonUtils.findChildView(rootView, R.id.date_indicator);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModelThis(DeviceInfoViewModel.class);
        viewModel.callback = viewModel.createProxy(this, this, IGetDeviceInfoCallback.class);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_monitor_review;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onReviewPlay(DailyVideoInfo dailyVideoInfo) {
        if (mListener != null) {
            mListener.onReviewPlay(dailyVideoInfo);
        }
    }

    @Override
    public void onGetDeviceInfoSuccess(DeviceInfoBean deviceInfoBean) {
        if (deviceInfoBean == null) {
            // A null bean is treated like a failed request: one day page.
            initIndicator(1);
        } else {
            // 获取配置的天数
            int cloudStorageDay = CommonUtils.parseIntOr(deviceInfoBean.getCloudStorageDays(), 1);
            // cloudStorageDay comes from parseIntOr with 1 as its fallback; for example, a value
            // of "7" gives seven day pages.
            initIndicator(cloudStorageDay);
        }
    }

    @Override
    public void onGetDeviceInfoFailed() {
        // A failed lookup still builds one day page rather than leaving the pager without pages.
        initIndicator(1);
    }

    /**
     * Switches device and channel in place; the ids are stored before the reload, so the pages
     * rebuilt by the next device info answer use the new ones.
     */
    public void resetId(String channelId, String deviceId, String deviceType) {
        this.channelId = channelId;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        viewModel.loadDeviceInfo(deviceId);
    }
}
