/*
 * Lists the recorded clips of one device channel on one day and reports the clip the user picks.
 * initData chooses the source by deviceType. For "4" it asks a P2PChannel for the day's record
 * list and gets the reply on onSuccess or onError; otherwise it asks the view model and gets the
 * reply on the IGetDailyVideoListCallback methods. Both paths end the same way: a non-empty list
 * goes into the adapter and the list is shown, while anything else hides it behind emptyTip. P2P
 * replies touch views only inside runnables posted with postToMain. The adapter, built with this
 * page as listener, feeds picks into onReviewPlay, which drops a repeat of the selected clip and
 * passes others up.
 */
package com.calnolor.AIConstructionSite.page.monitor.fragment;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.p2ptestandroid.p2p.P2PChannel;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.monitor.callback.IGetDailyVideoListCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DailyVideoInfo;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DailyVideoListInfoBean;

import app.base.LazyLoadFragment;
import app.common.util.CommonUtils;
import app.live.list.adapter.ReviewListAdapter;
import app.monitor.viewmodel.DailyVideoListViewModel;
import app.thread.ThreadPoolUtil;
import app.util.Logger;
import app.util.TimeUtils;
import live.listener.ReviewPlayListener;

import java.util.ArrayList;
import java.util.List;

public class ReviewListFragment extends LazyLoadFragment implements IGetDailyVideoListCallback, ReviewPlayListener, P2PChannel.RecordListener {

    public static final String TAG = "ReviewListFragment";

    public String channelId;
    public String deviceId;
    /**
     * Day in yyyy-MM-dd form, as the parent page hands it over; initData appends clock times to it
     * and parses the result with that pattern.
     */
    public String dateTime;
    public RecyclerView videoRecyclerView;
    public ReviewListAdapter adapter;
    public DailyVideoListViewModel viewModel;
    public TextView emptyTip;

    /**
     * Parent that receives picks; when null, a pick only changes the selection here.
     */
    public ReviewPlayListener reviewPlayListener;
    public String deviceType;

    /**
     * Values are kept in fields only; the day and the listener come from the parent page.
     */
    public static ReviewListFragment newInstance(String channelId, String deviceId,
            String dateTime, String deviceType, ReviewPlayListener reviewPlayListener) {
        ReviewListFragment fragment = new ReviewListFragment();
        fragment.channelId = channelId;
        fragment.deviceId = deviceId;
        fragment.dateTime = dateTime;
        fragment.deviceType = deviceType;
        fragment.reviewPlayListener = reviewPlayListener;
        return fragment;
    }

    /**
     * Key the P2P request uses for a channel: device id and channel id joined by "@"; for example,
     * deviceId "d1" and channelId "2" give "d1@2".
     */
    private String getChannelId() {
        return deviceId + "@" + channelId;
    }

    @Override
    public void initData(boolean isVisibleToUser) {
        if (CommonUtils.isEqual("4", this.deviceType)) {
            // 普通摄像头通过 P2P 通道获取录像列表
            String serverHostName = "203.0.113.10";
            int serverHostTCPPort = 47829;
            String server = serverHostName + ":" + serverHostTCPPort;
            P2PChannel p2pChannel = P2PChannel.getInstance(getContext(), server);;
            // Registered before the request is sent, so the reply reaching the channel finds this
            // page as its receiver.
            p2pChannel.registerRecordListener(this);

            // Bounds of the day in epoch seconds, since parsing gives milliseconds and both are
            // divided by 1000; the range runs from one second after midnight to one second before
            // the next midnight.
            long begin = TimeUtils.parseTimeMillis(dateTime + " 00:00:01", "yyyy-MM-dd HH:mm:ss") / 1000;
            long end = TimeUtils.parseTimeMillis(dateTime + " 23:59:59", "yyyy-MM-dd HH:mm:ss") / 1000;

            // Builds {"begin_time":"<begin>", "end_time":"<end>"}, with both numbers written as
            // quoted strings.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("{\"begin_time\":\"")
                    .append(begin)
                    .append("\", \"end_time\":\"")
                    .append(end)
                    .append("\"}");
            String jsonStr = stringBuilder.toString();

            p2pChannel.getRecordList(getChannelId(), jsonStr);
        } else {
            // Other device types go through the view model, whose answer lands on
            // onDailyVideoListSuccess or onDailyVideoListFail.
            viewModel.getDailyVideoList(channelId, deviceId, dateTime);
        }
    }

    /**
     * The P2P channel keeps one record listener: the page lets go of it with its view (initData
     * registers again with the next view), unless another page has registered since.
     */
    @Override
    public void onDestroyView() {
        if (CommonUtils.isEqual("4", this.deviceType) && P2PChannel.p2PChannel != null
                && P2PChannel.p2PChannel.mRecordListener == this) {
            P2PChannel.p2PChannel.registerRecordListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void initView(View rootView) {
        videoRecyclerView = CommonUtils.findChildView(rootView, R.id.rv_review);
        // Clips are listed top to bottom in one column.
        videoRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        // The adapter is given this page as its ReviewPlayListener, so picks it reports pass
        // through onReviewPlay here before reaching the parent.
        adapter = new ReviewListAdapter(this);
        videoRecyclerView.setAdapter(adapter);
        emptyTip = CommonUtils.findChildView(rootView, R.id.empty_tip);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModelThis(DailyVideoListViewModel.class);
        viewModel.callback = viewModel.createProxy(this, this, IGetDailyVideoListCallback.class);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_review_list;
    }

    @Override
    public void onDailyVideoListSuccess(DailyVideoListInfoBean dailyVideoListInfoBean) {
        // A null bean and an empty result list are handled alike: the tip is shown and the list
        // hidden, leaving the adapter's rows untouched.
        if (dailyVideoListInfoBean == null) {
            if (emptyTip != null) {
                emptyTip.setVisibility(View.VISIBLE);
            }
            if (videoRecyclerView != null) {
                videoRecyclerView.setVisibility(View.GONE);
            }
            return;
        }
        List<DailyVideoInfo> dailyVideoInfoList = dailyVideoListInfoBean.getResult();
        if (CommonUtils.isCollectionEmpty(dailyVideoInfoList)) {
            if (emptyTip != null) {
                emptyTip.setVisibility(View.VISIBLE);
            }
            if (videoRecyclerView != null) {
                videoRecyclerView.setVisibility(View.GONE);
            }
            return;
        }
        // Non-empty result: the rows are replaced, then the tip is hidden and the list shown.
        adapter.setReviews(dailyVideoInfoList);
        if (emptyTip != null) {
            emptyTip.setVisibility(View.GONE);
        }
        if (videoRecyclerView != null) {
            videoRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDailyVideoListFail() {
        // A failure shows the same empty state as an empty result.
        if (emptyTip != null) {
            emptyTip.setVisibility(View.VISIBLE);
        }
        if (videoRecyclerView != null) {
            videoRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onReviewPlay(DailyVideoInfo dailyVideoInfo) {
        if (adapter != null) {
            // Ids are compared as strings; a pick equal to the current selection returns before
            // reaching the parent, so tapping the selected clip again does nothing.
            if (CommonUtils.isEqual(adapter.selectedReviewId, String.valueOf(dailyVideoInfo.getId()))) {
                return;
            }
            adapter.setSelectedReviewId(String.valueOf(dailyVideoInfo.getId()));
        }

        // With no adapter the pick still goes up, just without a selection change.
        if (reviewPlayListener != null) {
            reviewPlayListener.onReviewPlay(dailyVideoInfo);
        }
    }

    /**
     * Reply to the P2P record list request: JSON text with count, total and a record array.
     */
    @Override
    public void onSuccess(final String response) {
        Logger.log(TAG, "get record success, response:" + response, Log.INFO);
        // If the activity is gone or finishing, the reply is dropped and no view is touched.
        if (getActivity() == null || getActivity().isFinishing()
                || getActivity().isDestroyed()) {
            return;
        }
        // An empty response shows the empty state without any parsing.
        if (CommonUtils.isEmpty(response)) {
            ThreadPoolUtil.postToMain(new Runnable() {
                @Override
                public void run() {
                    if (emptyTip != null) {
                        emptyTip.setVisibility(View.VISIBLE);
                    }
                    if (videoRecyclerView != null) {
                        videoRecyclerView.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            ThreadPoolUtil.postToMain(new Runnable() {
                @Override
                public void run() {
                    // Parsing runs inside the posted runnable, so any exception is caught there
                    // and turns into the empty state.
                    try {
                        List<DailyVideoInfo> videoList = new ArrayList<>();
                        JSONObject jsonObject = JSON.parseObject(response);
                        // count and total are only logged; the list size comes from the record
                        // array itself.
                        int count = jsonObject.getIntValue("count");
                        int total = jsonObject.getIntValue("total");
                        // A missing record array leaves record null, so record.size() throws into
                        // the catch below and the empty state shows.
                        JSONArray record = jsonObject.getJSONArray("record");
                        Logger.log(TAG, "record list total:" + total + ", count:" + count + ":" + record.size(), Log.INFO);
                        for (int i = 0; i < record.size(); i++) {
                            JSONObject recordItem = record.getJSONObject(i);
                            DailyVideoInfo dailyVideoInfo = new DailyVideoInfo();
                            // timestamp is a string of epoch seconds; an unparsable one leaves
                            // startTime at 0.
                            String timestampStr = recordItem.getString("timestamp");
                            long startTime = 0;
                            try {
                                startTime = Long.parseLong(timestampStr);
                            } catch (Exception e) {}
                            // Seconds are turned into milliseconds for formatting, and the end is
                            // start plus duration; for example, timestamp "100" with duration 30
                            // gives 100000 ms and 130000 ms.
                            dailyVideoInfo.setTranscribeStartTime((TimeUtils.formatTime(startTime * 1000, "yyyy-MM-dd HH:mm:ss")));
                            dailyVideoInfo.setTranscribeEndTime((TimeUtils.formatTime(startTime * 1000 + recordItem.getIntValue("duration") * 1000, "yyyy-MM-dd HH:mm:ss")));
                            dailyVideoInfo.setVideoDuration(recordItem.getIntValue("duration"));
                            dailyVideoInfo.setVideoPath(recordItem.getString("path"));
                            // The id is the index in the record array, so ids run from 0 to n-1
                            // and restart with each reply; onReviewPlay compares them as strings.
                            dailyVideoInfo.setId(i);
                            videoList.add(dailyVideoInfo);
                        }
                        // 为空显示空数据
                        if (CommonUtils.isCollectionEmpty(videoList)) {
                            if (emptyTip != null) {
                                emptyTip.setVisibility(View.VISIBLE);
                            }
                            if (videoRecyclerView != null) {
                                videoRecyclerView.setVisibility(View.GONE);
                            }
                            return;
                        }
                        // Reached only with at least one clip: the rows are replaced, then the tip
                        // is hidden and the list shown.
                        Logger.log(TAG, "get record success, response size:" + videoList.size(), Log.INFO);
                        adapter.setReviews(videoList);
                        if (emptyTip != null) {
                            emptyTip.setVisibility(View.GONE);
                        }
                        if (videoRecyclerView != null) {
                            videoRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        if (emptyTip != null) {
                            emptyTip.setVisibility(View.VISIBLE);
                        }
                        if (videoRecyclerView != null) {
                            videoRecyclerView.setVisibility(View.GONE);
                        }
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * errorString is not used; every P2P error shows the empty state, posted with postToMain like
     * the success path.
     */
    public void onError(String errorString) {
        ThreadPoolUtil.postToMain(new Runnable() {
            @Override
            public void run() {
                // 请求错误显示空提示
                if (emptyTip != null) {
                    emptyTip.setVisibility(View.VISIBLE);
                }
                if (videoRecyclerView != null) {
                    videoRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }
}
