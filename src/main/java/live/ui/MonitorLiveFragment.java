/*
 * Shows a live-monitor page for one device channel, where the user steers the camera with a
 * direction pad and zoom buttons, and each move becomes a PtzCommandTask for deviceId and
 * channelId. initView finds the views and attaches the zoom, search and direction listeners.
 * initViewModel supplies the view model that sendPtzCommand requires. loadData points the shared
 * IntercomManager at this user, hands the direction pad a holder for this page, and then calls
 * refreshLive, so it needs the directionView that initView found. refreshLive decides whether the
 * channel is online, and updateControls stores that decision in the zoom-in layout's selected
 * state, which every zoom and direction handler reads before sending anything.
 */
package live.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.task.PtzCommandTask;
import com.calnolor.AIConstructionSite.page.home.ui.DirectionView;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.ChannelListInfoBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.ChannelsBean;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.common.util.CommonUtils;
import app.service.ServiceHolder;
import app.intercom.audio.IntercomManager;
import app.base.BaseFragment;
import app.monitor.viewmodel.MonitorDetailViewModel;
import app.monitor.viewmodel.PtzCommandCallback;
import home.speak.ToastHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Live-monitor page for one device channel. Callers set the public state fields before the view is
 * built, because initView and refreshLive read them.
 */
public class MonitorLiveFragment extends BaseFragment {
    /**
     * Only the value "1" lets refreshLive go on to the channel lookup; any other value disables
     * the controls.
     */
    public String hasPztAbility;
    public String deviceId;
    public String channelId;
    /**
     * The value "4" disables the controls before any other check in refreshLive runs.
     */
    public String deviceType;
    public String hasAnalyzeAbility;

    public LinearLayout zoomInLayout;
    public LinearLayout zoomOutLayout;
    public TextView zoomInText;
    public TextView zoomOutText;
    public TextView searchPicText;
    public LinearLayout offlineTip;
    public DirectionView directionView;
    /**
     * Replaced by PictureSelectClickListener on every search click, and dismissed from that
     * dialog's own buttons.
     */
    public BottomSheetDialog pictureDialog;
    public MonitorDetailViewModel viewModel;
    /**
     * Searched by refreshLive for the entry whose id and deviceId match this page; that entry's
     * status picks online or offline.
     */
    public ChannelListInfoBean channelListInfo;
    public LinearLayout searchLayout;

    @Override
    public int getLayout() {
        return R.layout.fragment_monitor_live;
    }

    @Override
    public void initView(View itemView) {
        zoomInLayout = CommonUtils.findChildView(itemView, R.id.command_zoom_in);
        zoomOutLayout = CommonUtils.findChildView(itemView, R.id.command_zoom_out);
        zoomInText = CommonUtils.findChildView(itemView, R.id.tv_zoom_in);
        zoomOutText = CommonUtils.findChildView(itemView, R.id.tv_zoom_out);
        searchPicText = CommonUtils.findChildView(itemView, R.id.tv_search_pic);
        offlineTip = CommonUtils.findChildView(itemView, R.id.offline_tip);
        searchLayout = CommonUtils.findChildView(itemView, R.id.search);
        // Selected state only drives button styling. Search visibility depends solely on
        // hasAnalyzeAbility being "1".
        searchLayout.setSelected(true);
        searchPicText.setSelected(true);
        CommonUtils.setViewVisible(searchLayout, CommonUtils.isEqual("1", hasAnalyzeAbility));
        CommonUtils.setViewVisible(searchPicText, CommonUtils.isEqual("1", hasAnalyzeAbility));
        /** 拉近 */
        ZoomInClickListener zoomInListener = new ZoomInClickListener(this);
        if (zoomInLayout != null) {
            zoomInLayout.setOnClickListener(zoomInListener);
        }
        /** 拉远 */
        ZoomOutClickListener zoomOutListener = new ZoomOutClickListener(this);
        if (zoomOutLayout != null) {
            zoomOutLayout.setOnClickListener(zoomOutListener);
        }
        /** 搜索 */
        CommonUtils.setOnClickListenerDebounced(searchLayout, new PictureSelectClickListener(this));
        /** 方向键 */
        directionView = CommonUtils.findChildView(itemView, R.id.custom_direction);
        // The pad is made visible whatever the PTZ ability; refreshLive disables it through
        // setStatus instead of hiding it.
        directionView.setVisibility(View.VISIBLE);
        DirectionView.OnDirectionClickListener listen = new DirectionView.OnDirectionClickListener() {
            @Override
            public void onDirectionClick(int direction) {
                // The zoom-in layout's selected state is the online flag set by updateControls, so
                // on an offline channel a press only shows a toast.
                if (!zoomInLayout.isSelected()) {
                    ToastHelper.getInstance().show(getActivity(), R.string.can_not_operate);
                    return;
                }
                if (direction == DirectionView.DIRECTION_UP) {
                    //上
                    sendPtzCommand(MonitorLiveFragment.this, "up");
                } else if (direction == DirectionView.DIRECTION_LEFT) {
                    //左
                    sendPtzCommand(MonitorLiveFragment.this, "left");
                } else if (direction == DirectionView.DIRECTION_RIGHT) {
                    //右
                    sendPtzCommand(MonitorLiveFragment.this, "right");
                } else if (direction == DirectionView.DIRECTION_DOWN) {
                    //下
                    sendPtzCommand(MonitorLiveFragment.this, "down");
                } else if (direction == DirectionView.DIRECTION_OTHER) {
                    // no PTZ command for this direction
                }
            }
        };
        directionView.setClickListen(listen);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(MonitorDetailViewModel.class);
    }

    @Override
    public void loadData() {
        // Parameters for the intercom service, filled from the default preferences of the
        // signed-in user.
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", "wdzhihuigongdi");
        map.put("Authorization", CommonUtils.getDefaultPrefString("authorization"));
        map.put("userId", CommonUtils.getDefaultPrefString("userId"));
        map.put("userName", CommonUtils.getDefaultPrefString("userName"));
        map.put("tenantId", CommonUtils.getDefaultPrefString("tenantId"));
        // IntercomManager.instance is shared, so these params and baseUrl replace whatever an
        // earlier page set.
        IntercomManager manager = IntercomManager.instance;
        manager.params = map;
        manager.baseUrl = "https://dev.backend.example/building-api/video/tallback";
        // With the intercom set up, the pad's talk button speaks for this page's channel.
        directionView.holder = new SpeakFragmentHolder(this);

        refreshLive();
    }

    @Override
    public String getLogTag() {
        return "MonitorLiveFragment";
    }


    /**
     * Does nothing until initViewModel has set viewModel; otherwise it starts a PtzCommandTask
     * with this page's deviceId and channelId and the given direction word, and PtzCommandCallback
     * reports back to the view model.
     */
    public static void sendPtzCommand(MonitorLiveFragment fragment, String direction) {
        if (fragment.viewModel != null) {
            ServiceHolder.getService(IContentService.class).getContentModel();
            new PtzCommandTask(fragment.deviceId, fragment.channelId, direction,
                    new PtzCommandCallback(fragment.viewModel)).start();
        }
    }

    /**
     * Checks run in this order, and the first one that fails disables the controls: deviceType
     * "4", hasPztAbility not "1", no channelListInfo, or CommonUtils.isCollectionEmpty true for its result.
     */
    public final void refreshLive() {
        if (CommonUtils.isEqual("4", deviceType)) {
            updateControls(false);
            return;
        }
        if (!CommonUtils.isEqual("1", hasPztAbility)) {
            updateControls(false);
            return;
        }
        if (channelListInfo == null) {
            updateControls(false);
            return;
        }

        List<ChannelsBean> channelsBeans = channelListInfo.getResult();
        if (CommonUtils.isCollectionEmpty(channelsBeans)) {
            updateControls(false);
            return;
        }

        // The first entry whose id and deviceId both match decides the result: status 1 means
        // online, any other status means offline. Example: channelId "7", deviceId "A" and an
        // entry {id "7", deviceId "A", status 0} disable the controls.
        for (int i = 0; i < channelsBeans.size(); i++) {
            ChannelsBean channelsBean = channelsBeans.get(i);
            if (channelsBean != null
                    && CommonUtils.isEqual(channelId, channelsBean.getId())
                    && CommonUtils.isEqual(deviceId, channelsBean.getDeviceId())) {
                updateControls(channelsBean.getStatus() == 1);
                return;
            }
        }

        // A list with no matching entry, or only null entries, counts as offline.
        updateControls(false);
    }

    /**
     * Sets the selected state of both zoom layouts, both zoom texts and the direction pad status
     * together, and shows offlineTip only when offline; the zoom-in layout's state then gates
     * every PTZ click.
     */
    public final void updateControls(boolean isOnline) {
        // Reapplied on every refresh so that a hasAnalyzeAbility changed after initView takes effect.
        CommonUtils.setViewVisible(searchLayout, CommonUtils.isEqual("1", hasAnalyzeAbility));
        CommonUtils.setViewVisible(searchPicText, CommonUtils.isEqual("1", hasAnalyzeAbility));
        if (isOnline) {
            zoomInLayout.setSelected(true);
            zoomInText.setSelected(true);
            zoomOutLayout.setSelected(true);
            zoomOutText.setSelected(true);
            directionView.setStatus(true);
            // Only offlineTip is null-checked; the zoom views and direction pad are used without a
            // check, so initView must have found them.
            if (offlineTip != null) {
                offlineTip.setVisibility(View.GONE);
            }
        } else {
            zoomInLayout.setSelected(false);
            zoomInText.setSelected(false);
            zoomOutLayout.setSelected(false);
            zoomOutText.setSelected(false);
            directionView.setStatus(false);
            if (offlineTip != null) {
                offlineTip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The page the direction pad's push-to-talk button speaks for (its deviceId and channelId).
     */
    public static class SpeakFragmentHolder {
        public final MonitorLiveFragment fragment;

        public SpeakFragmentHolder(MonitorLiveFragment fragment) {
            this.fragment = fragment;
        }
    }
}
