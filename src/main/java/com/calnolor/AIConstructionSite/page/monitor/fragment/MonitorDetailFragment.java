/*
 * Shows one camera channel's detail screen, with a player area on top and a two-page pager below
 * holding a live page and a playback page. loadData asks the view model for a stream URL. The
 * view-model callbacks either start live playback or tear the player down, and onReviewPlay
 * switches the same player container to a recorded video. The live and recorded players never
 * coexist, because each play path releases the other player, empties the container and nulls its
 * field. The channel's identifiers are shared state that onChannelPick rewrites and pushes to both
 * child pages, and devices of type "4" also drive a P2P channel on a background thread.
 */
package com.calnolor.AIConstructionSite.page.monitor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.TrafficStats;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.p2ptestandroid.p2p.P2PChannel;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.alarm.ui.PlayerView;
import com.calnolor.AIConstructionSite.page.monitor.callback.IGetMonitorLiveCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DailyVideoInfo;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.StreamUrl;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.ChannelListInfoBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.ChannelsBean;
import com.calnolor.wheatapp.component.wdui.views.NoScrollViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.common.util.CommonUtils;
import app.base.BaseFragment;
import app.live.list.adapter.ChannelListAdapter;
import live.listener.ReviewPlayListener;
import live.ui.MonitorLiveFragment;
import indicator.view.pager.sync.IndicatorPageChangeListener;
import live.cache.ChannelInfoCache;
import player.control.PlayerControlView;
import app.monitor.viewmodel.MonitorDetailViewModel;
import app.thread.ThreadPoolUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Acts as its own click listener, view-model callback target, channel-pick listener, playback
 * listener and player-view listener, so all of these events read and write the fields below.
 */
public class MonitorDetailFragment extends BaseFragment implements View.OnClickListener,
        IGetMonitorLiveCallback, ChannelListAdapter.OnChannelPickListener, ReviewPlayListener,
        PlayerView.VideoPlayerControlListener, PlayerView.PlayProgressCallback {


    public static final String TAG = "MonitorDetailActivity";

    /**
     * Assigned in initViewModel; loadData and onChannelPick call it, so initViewModel must have
     * run before either of them.
     */
    public MonitorDetailViewModel viewModel;
    public TextView mTitle;
    public ImageView mImageBack;
    public FrameLayout mHeadTabLayout;


    public MagicIndicator mOperateIndicator;
    public NoScrollViewPager mOperateViewPager;

    public ImageView mPickChannel;

    public BottomSheetDialog bottomSheet;
    public RecyclerView bottomSheetRecycleView;
    public ChannelListAdapter adapter;

    public FrameLayout mPlayControlView;
    public FrameLayout mPlayerContainer;
    public PlayerControlView mControlView;

    public PlayerView mVideoPlayerView;
    public PlayerView mLivePlayerView;

    /**
     * Written only from onConfigurationChanged through setFullScreenStatus; onKeyDown reads it to
     * decide whether BACK leaves full screen.
     */
    public boolean isFullScreen;

    /**
     * The channelId and deviceId pair identifies the current channel everywhere: in the cache
     * lookup, in the same-channel check and in the P2P key built by getChannelId. newInstance sets
     * them and onChannelPick replaces them.
     */
    public String channelId;
    public String deviceId;
    public String buildId;
    public String channelName;
    public String deviceType;
    /**
     * Passed unchanged to MonitorLiveFragment; onChannelPick refills it from the bean's
     * getHasPtzAbility.
     */
    public String hasPztAbility;
    public String hasAnalyzeAbility;
    // curr position status
    public boolean isReview;
    /**
     * Last non-empty live URL, or null after any failed fetch; onPageSelected replays it only when
     * it is not empty.
     */
    public String liveStreamUrl;

    /**
     * Previous sample for getNetSpeed. Both start at 0, so the first sample is measured against
     * time zero and is not a speed over a real interval.
     */
    public long lastTimeStamp;
    public long lastTotalRxBytes;

    /**
     * Progress value at the last speed update; playLive resets it to 0 so sampling restarts with
     * the new stream.
     */
    public int lastProgress;
    /**
     * Speed in KB per second shown on the control overlay. A worker thread writes it, so
     * videoProgressCallback always displays the sample taken on the previous update.
     */
    public long netSpeed = 1;

    public String buildName;

    /**
     * Starts at 0, matching the pager's initial live page, so selecting page 0 first does nothing.
     */
    public int lastPage = 0;

    public MonitorReviewFragment monitorReviewFragment;

    public MonitorLiveFragment monitorLiveFragment;

    /**
     * -1 means no status from a stream fetch, and initStatus then falls back to the cached channel
     * list; a successful fetch sets it to 1.
     */
    public int status = -1;

    /**
     * Writes each value straight into the fields before any lifecycle method runs; initView reads
     * buildName and channelName, and initOperate reads the ids and capability flags.
     */
    public static MonitorDetailFragment newInstance(String channelName, String channelId, String deviceId, String buildId,
                                                    String buildName, String deviceType, String hasPztAbility, String hasAnalyzeAbility) {
        MonitorDetailFragment fragment = new MonitorDetailFragment();
        fragment.channelName = channelName;
        fragment.channelId = channelId;
        fragment.deviceId = deviceId;
        fragment.buildId = buildId;
        fragment.buildName = buildName;
        fragment.deviceType = deviceType;
        fragment.hasPztAbility = hasPztAbility;
        fragment.hasAnalyzeAbility = hasAnalyzeAbility;
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_monitor_detail_view;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void initView(View root) {
        mHeadTabLayout = CommonUtils.findChildView(root, R.id.head_tab_layout);
        mImageBack = CommonUtils.findChildView(root, R.id.iv_back_toobar);
        mTitle = CommonUtils.findChildView(root, R.id.tv_title_name);
        mTitle.setText(buildName);
        mPickChannel = CommonUtils.findChildView(root, R.id.pick_channel);
        mOperateIndicator = CommonUtils.findChildView(root, R.id.operate_indicator);
        mOperateViewPager = CommonUtils.findChildView(root, R.id.operate_content);

        // Must run after the indicator and pager views are found above, since it attaches the
        // adapter and navigator to them.
        initOperate();

        mPlayerContainer = CommonUtils.findChildView(root, R.id.player_container);
        mPlayControlView = CommonUtils.findChildView(root, R.id.fl_play_control_view);
        // Raises the control overlay to the top of its parent's drawing order, so the player views
        // added to mPlayerContainer later do not cover it.
        mPlayControlView.bringToFront();
        mControlView = new PlayerControlView(this);
        View view = mControlView.inflateView();
        mPlayControlView.addView(view);
        // Starts the speed display at 0 until the first progress callback supplies a sample.
        mControlView.setNetSpeed(0);
        mControlView.setName(channelName);
        mControlView.setTitle(channelName);
        setListener();
    }

    /**
     * Each view is null-checked, because CommonUtils.findChildView may not find it in the layout.
     */
    private void setListener() {
        if (mImageBack != null) {
            mImageBack.setOnClickListener(this);
        }
        if (mPickChannel != null) {
            mPickChannel.setOnClickListener(this);
        }
    }

    /**
     * Page 0 must stay the live page, because onPageSelected treats position 0 as live when it
     * restarts the live stream after playback.
     */
    private void initOperate() {
        List<BaseFragment> fragmentList = new ArrayList<>();
        monitorLiveFragment = new MonitorLiveFragment();
        monitorLiveFragment.channelId = channelId;
        monitorLiveFragment.deviceId = deviceId;
        monitorLiveFragment.deviceType = deviceType;
        monitorLiveFragment.hasPztAbility = hasPztAbility;
        monitorLiveFragment.hasAnalyzeAbility = hasAnalyzeAbility;
        // Hands the live page the cached channel list for this build, which may be null if nothing
        // is cached.
        monitorLiveFragment.channelListInfo = ChannelInfoCache.INSTANCE.getChannel(buildId);
        // Receives this fragment as its last argument, alongside the current ids and device type.
        monitorReviewFragment = MonitorReviewFragment.newInstance(channelId, deviceId, deviceType, this);
        fragmentList.add(monitorLiveFragment);
        fragmentList.add(monitorReviewFragment);
        MonitorPagerAdapter adapter = new MonitorPagerAdapter(fragmentList, getChildFragmentManager());
        mOperateViewPager.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both child fragments alive while the user switches
        // tabs.
        mOperateViewPager.setOffscreenPageLimit(2);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at 2 to match the two fragments added above; the tab count and the pager
                // list must stay equal.
                return 2;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives every tab the same 40dp underline, whatever the title width.
                linePagerIndicator.setLineWidth(CommonUtils.dpToPx(40));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setColors(CommonUtils.getResColor(R.color.color_0071ff));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(CommonUtils.getResColor(R.color.black_60));
                colorTransitionPagerTitleView.setSelectedColor(CommonUtils.getResColor(R.color.color_0071ff));
                if (position == 0) {
                    colorTransitionPagerTitleView.setText(CommonUtils.getResString(R.string.monitor_live));
                } else {
                    colorTransitionPagerTitleView.setText(CommonUtils.getResString(R.string.monitor_playback));
                }
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title click moves the pager, and the listener added at the end of
                        // initOperate then moves the indicator.
                        mOperateViewPager.setCurrentItem(position);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        mOperateIndicator.setNavigator(commonNavigator);
        mOperateViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "onPageSelected:" + position);
                // Ignores reselection of the same page. For example, after a recorded video
                // started from page 1, moving to page 0 with a stored URL replays live, clears
                // isReview and refreshes the overlay status. If the URL is empty, the recorded
                // video keeps playing.
                if (position != lastPage) {
                    lastPage = position;
                    if (isReview && 0 == position && CommonUtils.isNotEmpty(liveStreamUrl)) {
                        playLive(liveStreamUrl);
                        isReview = false;
                        initStatus();
                    }
                }
            }
        });
        // Keeps the MagicIndicator in step with swipes, since the pager does not know about the
        // indicator.
        mOperateViewPager.addOnPageChangeListener(new IndicatorPageChangeListener(mOperateIndicator));
    }

    private void playLive(final String liveStreamUrl) {

        // device type "4" is streamed through the P2P channel
        if(CommonUtils.isEqual("4", deviceType)) {
            // The P2P setup runs on the thread pool, and its handlers are all empty. It binds the
            // channel before playing and uses the "deviceId@channelId" key, with no ordering
            // against the local player setup below.
            ThreadPoolUtil.submit(() -> {
                P2PChannel instance = P2PChannel.getInstance(this.getContext(), "203.0.113.10:47829");
                instance.setReceiverListener(new P2PChannel.ReceiverListener() {
                    @Override
                    public void onMediaData(boolean audio, byte[] data) {
                    }

                    @Override
                    public void onMessage(String from, String msg) {

                    }

                    @Override
                    public void onFaceData(byte[] jpg, int size) {
                    }
                });
                instance.bindChannel(getChannelId());
                instance.play(getChannelId());
            });
        }

        // Releases the recorded player and empties the container, so only one player is ever
        // attached.
        if (mVideoPlayerView != null) {
            mVideoPlayerView.release();
        }
        if(mPlayerContainer != null) {
            mPlayerContainer.removeAllViews();
        }
        mVideoPlayerView = null;
        // Reuses an existing live player instead of creating a second one for the same container.
        if (mLivePlayerView == null) {
            mLivePlayerView = new PlayerView(getContext());
        }
        mLivePlayerView.setFullToggleVisible(View.INVISIBLE);
        mLivePlayerView.setIsLive(true);
        mLivePlayerView.setPlayProgressCallback(this);
        mLivePlayerView.setVideoPlayerControlListener(this);
        // Resets the progress baseline so the next callback above 1000 triggers a speed sample.
        lastProgress = 0;
        // Without a container, the player is configured but never attached or started.
        if (mPlayerContainer == null) {
            return;
        }
        mPlayerContainer.addView(mLivePlayerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Started only after it is added to the container.
        mLivePlayerView.initPlayer(getActivity(), liveStreamUrl);
    }

    /**
     * Mirrors playLive for recorded video: it releases the live player and reuses or creates the
     * recorded one. Only the live player gets a progress callback here, so the speed display is
     * not updated during playback.
     */
    private void playVideo(String videoUrl) {
        if (mLivePlayerView != null) {
            mLivePlayerView.release();
        }
        if(mPlayerContainer != null) {
            mPlayerContainer.removeAllViews();
        }
        mLivePlayerView = null;
        if (mVideoPlayerView == null) {
            mVideoPlayerView = new PlayerView(getContext());
        }
        mVideoPlayerView.setFullToggleVisible(View.INVISIBLE);
        mVideoPlayerView.setIsLive(false);
        mVideoPlayerView.setVideoPlayerControlListener(this);
        if (mPlayerContainer == null) {
            return;
        }
        mPlayerContainer.addView(mVideoPlayerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // For type "4" this runs on the calling thread. It pauses the live P2P stream for the
        // current key, starts the player on liveStreamUrl, then asks P2P to play the given video.
        if(CommonUtils.isEqual("4", deviceType)) {
            P2PChannel instance = P2PChannel.getInstance(this.getContext(), "203.0.113.10:47829");
            instance.pause(getChannelId());
            mVideoPlayerView.initPlayer(getActivity(), liveStreamUrl);
            instance.playVod(getChannelId(), videoUrl);
        } else {
            mVideoPlayerView.initPlayer(getActivity(), videoUrl);
        }

    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(MonitorDetailViewModel.class);
        // The view model reports results through liveCallback, which createProxy builds from this
        // fragment for IGetMonitorLiveCallback.
        viewModel.liveCallback = viewModel.createProxy(this, this, IGetMonitorLiveCallback.class);
    }

    @Override
    public void loadData() {
        // The result arrives later in onGetLiveStreamUrlSuccess or onGetLiveStreamUrlFailed, and
        // playback starts there.
        viewModel.loadStreamUrl(channelId, deviceId);
        initBottomSheet();
    }

    /**
     * Hides the channel picker when the cache has no entry for buildId or its list is empty, and
     * in that case leaves bottomSheet null.
     */
    private void initBottomSheet() {
        ChannelListInfoBean channelListInfoBean = ChannelInfoCache.INSTANCE.getChannel(buildId);
        if(channelListInfoBean == null) {
            if(mPickChannel != null) {
                mPickChannel.setVisibility(View.GONE);
            }
           return;
        }
        List<ChannelsBean> channels = channelListInfoBean.getResult();
        if (CommonUtils.isCollectionEmpty(channels)) {
            if(mPickChannel != null) {
                mPickChannel.setVisibility(View.GONE);
            }
            return;
        }
        bottomSheet = new BottomSheetDialog(getContext());
        bottomSheet.setCancelable(true);
        View view = View.inflate(getActivity(), R.layout.layout_pop_pick_channel, null);
        bottomSheetRecycleView = CommonUtils.findChildView(view, R.id.channel_lv);
        bottomSheetRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The adapter gets the current ids so it can mark the selected row; onChannelPick updates
        // them later.
        adapter = new ChannelListAdapter(channelId, deviceId, this);
        bottomSheetRecycleView.setAdapter(adapter);
        // Clearing before addAll replaces the list rather than appending to it when the sheet is
        // built again.
        adapter.channels.clear();
        adapter.channels.addAll(channels);
        adapter.notifyDataSetChanged();
        bottomSheet.setContentView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases both players. For type "4" it also pauses the live and recorded P2P streams on
        // the thread pool.
        if (mVideoPlayerView != null) {
            mVideoPlayerView.release();
        }
        if (mLivePlayerView != null) {
            mLivePlayerView.release();
        }
        if(CommonUtils.isEqual("4", deviceType)) {
            ThreadPoolUtil.submit(() -> {
                P2PChannel instance = P2PChannel.getInstance(this.getContext(), "203.0.113.10:47829");
                instance.pause(getChannelId());
                instance.pauseVod(getChannelId());
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_toobar) {
            // The back arrow finishes the whole hosting activity, not just this fragment.
            getActivity().finish();
        } else if (v.getId() == R.id.pick_channel) {
            // Builds the sheet lazily if loadData found no channels at that time.
            if (bottomSheet == null) {
                initBottomSheet();
            }
            bottomSheet.show();
        }
    }

    @Override
    public void onChannelPick(ChannelsBean channelBean) {
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
        if(CommonUtils.isEqual(channelId, channelBean.getId()) && CommonUtils.isEqual(deviceId, channelBean.getDeviceId())) {
            // clicked the same channel
            return;
        }
        if(CommonUtils.isEqual("4", deviceType)) {
            // Captures the old key before the fields change below, since the queued task runs
            // later and getChannelId would otherwise return the new channel's key.
            final String oldChannelKey = getChannelId();
            ThreadPoolUtil.submit(() -> {
                P2PChannel instance = P2PChannel.getInstance(this.getContext(), "203.0.113.10:47829");
                instance.pause(oldChannelKey);
                instance.pauseVod(oldChannelKey);
            });
        }
        if (mVideoPlayerView != null) {
            mVideoPlayerView.release();
        }
        if (mLivePlayerView != null) {
            mLivePlayerView.release();
        }
        if(mPlayerContainer != null) {
            mPlayerContainer.removeAllViews();
        }
        mVideoPlayerView = null;
        mLivePlayerView = null;
        channelName = channelBean.getName();
        if(mControlView != null) {
            mControlView.setName(channelName);
            mControlView.setNetSpeed(0);
            mControlView.setTitle(channelName);
        }
        // Resetting to -1 with isReview false makes initStatus show the new channel's cached
        // status until its stream URL arrives.
        status = -1;
        isReview = false;
        this.channelId = channelBean.getId();
        this.deviceId = channelBean.getDeviceId();
        this.deviceType = channelBean.getDeviceType();
        this.hasPztAbility = channelBean.getHasPtzAbility();
        this.hasAnalyzeAbility = channelBean.getHasAnalyzeAbility();
        initStatus();
        adapter.selectedChannelId = this.channelId;
        adapter.selectedDeviceId = this.deviceId;
        adapter.notifyDataSetChanged();
        // The live page gets the new ids and flags before refreshLive, so it reloads for the new
        // channel.
        if (monitorLiveFragment != null) {
            monitorLiveFragment.channelId = this.channelId;
            monitorLiveFragment.deviceId = this.deviceId;
            monitorLiveFragment.deviceType = this.deviceType;
            monitorLiveFragment.hasPztAbility = this.hasPztAbility;
            monitorLiveFragment.hasAnalyzeAbility = this.hasAnalyzeAbility;
            monitorLiveFragment.refreshLive();
        }
        if (monitorReviewFragment != null) {
            monitorReviewFragment.resetId(this.channelId, this.deviceId, this.deviceType);
        }
        // Playback of the new channel starts only when this request succeeds.
        viewModel.loadStreamUrl(this.channelId, this.deviceId);
    }

    @Override
    public void onGetLiveStreamUrlFailed() {
        CommonUtils.showShortToast(CommonUtils.getResString(R.string.get_live_stream_failed));
        this.liveStreamUrl = null;
        if (mVideoPlayerView != null) {
            mVideoPlayerView.release();
        }
        if (mLivePlayerView != null) {
            mLivePlayerView.release();
        }
        if (mPlayerContainer != null) {
            mPlayerContainer.removeAllViews();
        }
        mVideoPlayerView = null;
        mLivePlayerView = null;
        initStatus();
    }

    @Override
    public void onGetLiveStreamUrlSuccess(StreamUrl liveStreamUrl) {
        // Handles three outcomes: a null result and an empty FLV URL both tear the player down and
        // show a toast, and only a non-empty FLV URL plays. The two failure branches leave the
        // overlay status as it was.
        if (liveStreamUrl != null) {
            if (CommonUtils.isEmpty(liveStreamUrl.getFlvPlayUrl())) {
                CommonUtils.showShortToast(CommonUtils.getResString(R.string.get_live_stream_failed));
                this.liveStreamUrl = null;
                if (mVideoPlayerView != null) {
                    mVideoPlayerView.release();
                }
                if (mLivePlayerView != null) {
                    mLivePlayerView.release();
                }
                if (mPlayerContainer != null) {
                    mPlayerContainer.removeAllViews();
                }
                mVideoPlayerView = null;
                mLivePlayerView = null;
            } else {
                this.liveStreamUrl = liveStreamUrl.getFlvPlayUrl();
                playLive(this.liveStreamUrl);
                // Set after playLive, so the overlay shows 1 unless a recorded video is playing.
                status = 1;
                initStatus();
            }
        } else {
            CommonUtils.showShortToast(CommonUtils.getResString(R.string.get_live_stream_failed));
            this.liveStreamUrl = null;
            if (mVideoPlayerView != null) {
                mVideoPlayerView.release();
            }
            if (mLivePlayerView != null) {
                mLivePlayerView.release();
            }
            if (mPlayerContainer != null) {
                mPlayerContainer.removeAllViews();
            }
            mVideoPlayerView = null;
            mLivePlayerView = null;
        }
    }

    /*
     *  LANDSCAPE and PORTRAIT mode switch
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the resources rather than newConfig; any other orientation
        // changes nothing.
        int orientation = getResources().getConfiguration().orientation;
        // portrait
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The screen mode is switched before the flag is stored, so code run inside
            // switchScreenMode still sees the previous isFullScreen value.
            switchScreenMode(false);
            setFullScreenStatus(false);
        }
        // landscape
        else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switchScreenMode(true);
            setFullScreenStatus(true);
        }
    }

    private void setFullScreenStatus(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    /**
     * Picks the overlay status in priority order: 2 during playback, then a fetched status, then
     * the cached entry matching both ids, and otherwise 0. For example, with status -1 and the
     * cache holding (c1,d1) and (c2,d2), ids (c2,d2) show c2's getStatus(), while ids (c3,d3) show
     * 0.
     */
    private void initStatus() {
        if (this.mControlView == null) {
            return;
        }
        if (isReview) {
            this.mControlView.setPlayStatus(2);
            return;
        }
        if (this.status != -1) {
            this.mControlView.setPlayStatus(status);
            return;
        }
        ChannelListInfoBean channelListInfoBean = ChannelInfoCache.INSTANCE.getChannel(buildId);
        if(channelListInfoBean == null) {
            this.mControlView.setPlayStatus(0);
            return;
        }
        List<ChannelsBean> channels = channelListInfoBean.getResult();
        if (CommonUtils.isCollectionEmpty(channels)) {
            this.mControlView.setPlayStatus(0);
            return;
        }

        for (int i = 0; i < channels.size(); i++) {
            ChannelsBean channel = channels.get(i);
            // Null entries in the cached list are skipped rather than stopping the search.
            if (channel == null) {
                continue;
            }
            if (CommonUtils.isEqual(this.channelId, channel.getId()) && CommonUtils.isEqual(this.deviceId, channel.getDeviceId())) {
                this.mControlView.setPlayStatus(channel.getStatus());
                return;
            }
        }
        this.mControlView.setPlayStatus(0);
    }

    private void switchScreenMode(boolean isFullScreen) {
        // The header is hidden in full screen so the player can take the whole screen.
        CommonUtils.setViewVisible(mHeadTabLayout, !isFullScreen);
        resetPlayerViewParams(isFullScreen);
        resetControlViewParams(isFullScreen);
        if (isFullScreen) {
            CommonUtils.setFullScreenUi(getActivity());
        } else {
            CommonUtils.setStatusBarDarkMode(getActivity(), false);
        }
    }

    private void resetPlayerViewParams(boolean isFullScreen) {
        // Full screen fills the parent; portrait uses a fixed 211dp height anchored below the
        // header.
        if (isFullScreen) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            mPlayerContainer.setLayoutParams(layoutParams);
        } else {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(211));
            layoutParams.topToBottom = R.id.head_tab_layout;
            mPlayerContainer.setLayoutParams(layoutParams);
        }
        if (mVideoPlayerView != null) {
            mVideoPlayerView.updateControlsVisibility();
            if (isFullScreen) {
                // The hide timer restarts only in full screen, so controls shown by the switch
                // fade out again.
                mVideoPlayerView.resetHideTimer();
            }
        }
        if (mLivePlayerView != null) {
            mLivePlayerView.updateControlsVisibility();
            if (isFullScreen) {
                mLivePlayerView.resetHideTimer();
            }
        }
    }

    /**
     * Resizes the overlay like the player, then rebuilds PlayerControlView from scratch,
     * reapplying the name, title and status. The new control view is inflated for the new
     * orientation.
     */
    private void resetControlViewParams(boolean isFullScreen) {
        if (isFullScreen) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
            mPlayControlView.setLayoutParams(layoutParams);
        } else {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(211));
            layoutParams.topToBottom = R.id.head_tab_layout;
            mPlayControlView.setLayoutParams(layoutParams);
        }
        // Removes the old control view so two overlays are not stacked in mPlayControlView.
        if (mControlView != null && mPlayControlView != null) {
            mPlayControlView.removeAllViews();
        }
        mControlView = new PlayerControlView(this);
        View view = mControlView.inflateView();
        mPlayControlView.addView(view);
        mControlView.setName(channelName);
        mControlView.setTitle(channelName);
        initStatus();
    }

    @Override
    public void disPlayFullInfoView(boolean isDisplay) {
        if (this.mControlView == null) {
            return;
        }
        // Does nothing when the activity is gone, finishing or in portrait, so the info views
        // change only in landscape.
        Activity activity = this.mControlView.getActivity();
        if (activity == null || activity.isDestroyed() || activity.isFinishing() || activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return;
        }
        if (isDisplay) {
            // Reapplying the control view's own current status brings the status icon back, which
            // the else branch hides.
            this.mControlView.setPlayStatus(this.mControlView.playStatus);
        } else {
            CommonUtils.setViewVisible(this.mControlView.playStatusIcon, false);
        }
        CommonUtils.setViewVisible(this.mControlView.backButton, isDisplay);
        CommonUtils.setViewVisible(this.mControlView.titleText, isDisplay);
        CommonUtils.setViewVisible(this.mControlView.topBackground, isDisplay);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen, BACK leaves full screen and is consumed. This happens only when a
        // control view exists.
        if (isFullScreen && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mControlView != null) {
                mControlView.setFullScreen(false);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoPlayerView != null) {
            // Each existing player saves its state and pauses; onResume restarts it.
            mVideoPlayerView.saveAndPause();
        }
        if (mLivePlayerView != null) {
            mLivePlayerView.saveAndPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoPlayerView != null) {
            // Restarts each existing player from the start rather than resuming from the saved
            // point.
            mVideoPlayerView.retryFromStart();
        }
        if (mLivePlayerView != null) {
            mLivePlayerView.retryFromStart();
        }
    }

    @Override
    public void onReviewPlay(DailyVideoInfo dailyVideoInfo) {
        if(CommonUtils.isEqual("4", deviceType) && dailyVideoInfo != null && CommonUtils.isNotEmpty(dailyVideoInfo.getVideoPath())) {
            playVideo(dailyVideoInfo.getVideoPath());
            isReview = true;
            initStatus();
        } else {
            if (dailyVideoInfo != null && CommonUtils.isNotEmpty(dailyVideoInfo.getVideoLinkUrl())) {
                playVideo(dailyVideoInfo.getVideoLinkUrl());
                isReview = true;
                initStatus();
            }
        }
    }


    @Override
    public void videoProgressCallback(int movePosition) {
        // Samples at most once per 1000 progress units. For example, from 0, a callback at 600 is
        // skipped, 1500 updates and becomes the new baseline, and 2600 updates again.
        if ((movePosition - lastProgress) > 1000) {
            lastProgress = movePosition;
            if (mControlView != null) {
                mControlView.setNetSpeed(netSpeed);
            }
            ThreadPoolUtil.submit(() -> {
                // Sampling runs on the thread pool, so the value set just above is the previous
                // sample.
                getNetSpeed(getContext());
            });
        }
    }

    private void getNetSpeed(Context context) {
        if (context == null) {
            return;
        }
        long total;
        // The uid query only decides whether traffic stats are supported, which gives total 0. The
        // figure used is the device-wide received total, in KB.
        if (TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED) {
            total = 0;
        } else {
            total = TrafficStats.getTotalRxBytes() / 1024;
        }
        long newTimeStamp = System.currentTimeMillis();
        long timeDelay = newTimeStamp - lastTimeStamp;
        // A zero interval returns 0 without updating the baseline, so the next sample spans the
        // longer interval.
        if (timeDelay == 0) {
            netSpeed = 0;
            return;
        }
        // KB over milliseconds, times 1000, gives KB per second. For example, 2048 KB in 2000 ms
        // gives 1000*2048/2000 = 1024.
        long netSpeed = 1000 * (total - lastTotalRxBytes) / timeDelay;
        lastTimeStamp = newTimeStamp;
        lastTotalRxBytes = total;
        this.netSpeed = netSpeed;
    }

    private String getChannelId() {
        // P2P key joining the device and channel; "d1" and "c7" give "d1@c7". onChannelPick
        // captures it before the ids change.
        return deviceId + "@" + channelId;
    }

    /**
     * Serves the given list as-is. getItem returns the existing instance at a position, and
     * getCount returns the list size.
     */
    public static class MonitorPagerAdapter extends FragmentPagerAdapter {

        /**
         * Replaced in the constructor by the caller's list; getCount and getItem read this list.
         */
        public List<BaseFragment> fragments = new ArrayList<>();

        public MonitorPagerAdapter(List<BaseFragment> list, FragmentManager manager) {
            super(manager);
            fragments = list;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
