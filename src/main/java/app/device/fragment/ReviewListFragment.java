/*
 * Lists a device's recorded videos fetched over P2P. initData gets the channel from the p2pServer
 * preference, registers the fragment as the record listener and requests the record list for
 * deviceId. onSuccess parses the JSON reply on the UI thread into DailyVideoInfo items and fills
 * the adapter, or shows the empty tip. recordQuery is handed to the adapter in initView.
 */
package app.device.fragment;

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
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DailyVideoInfo;

import java.util.ArrayList;
import java.util.List;

import app.base.LazyLoadFragment;
import app.common.util.CommonUtils;
import app.device.adapter.ReviewListAdapter;
import app.util.Logger;
import live.listener.ReviewPlayListener;

public class ReviewListFragment extends LazyLoadFragment
        implements P2PChannel.RecordListener {
    /**
     * Must be set before initData runs, since the record request is sent for it.
     */
    public String deviceId;

    public TextView emptyTip;
    public RecyclerView recyclerView;
    public ReviewListAdapter adapter;

    public P2PChannel channel;

    /**
     * Copied into the adapter when the view is built, so assigning it later does not reach the
     * current adapter.
     */
    public ReviewPlayListener recordQuery;

    public ReviewListFragment() {

    }

    @Override
    public String getLogTag() {
        return "P2P-ReviewListFragment";
    }

    @Override
    public void initData(boolean isTipAdapter) {
        String p2pServer = CommonUtils.getDefaultPrefString("p2pServer");
        channel = P2PChannel.getInstance(getContext(), p2pServer);
        // Registered before the request, so the reply is delivered to onSuccess.
        channel.registerRecordListener(this);
        channel.getRecordList(deviceId);
    }

    /**
     * The channel keeps one record listener: the page lets go of it with its view (initData
     * registers again with the next view), unless another page has registered since.
     */
    @Override
    public void onDestroyView() {
        if (channel != null && channel.mRecordListener == this) {
            channel.registerRecordListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void initView(View parentView) {
        recyclerView = CommonUtils.findChildView(parentView, R.id.rv_review);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ReviewListAdapter();
        adapter.listener = recordQuery;
        recyclerView.setAdapter(adapter);
        emptyTip = CommonUtils.findChildView(parentView, R.id.empty_tip);
    }

    @Override
    public void initViewModel() {
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_review_list;
    }

    @Override
    public void onSuccess(final String response) {
        Logger.log("P2P-ReviewListFragment", "get record success, response:" + response, Log.INFO);
        // A reply that comes after the activity is finishing or destroyed is logged and dropped.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<DailyVideoInfo> videos = new ArrayList<>();
                // Expects an object with count, total and a record array whose entries carry
                // timestamp, duration and path; count and total are only logged, and a missing
                // duration reads as 0 through getIntValue.
                JSONObject json = JSON.parseObject(response);
                int count = json.getIntValue("count");
                int total = json.getIntValue("total");
                JSONArray array = json.getJSONArray("record");
                Logger.log("P2P-ReviewListFragment", "record list total:" + total + ", count:" + count + ":" + array.size(), Log.INFO);
                // Each record entry becomes one DailyVideoInfo, in the order received.
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    DailyVideoInfo video = new DailyVideoInfo();
                    video.setTranscribeStartTime(object.getString("timestamp"));
                    video.setVideoDuration(object.getIntValue("duration"));
                    video.setVideoPath(object.getString("path"));
                    videos.add(video);
                }
                // With no records the tip replaces the list, and the adapter keeps whatever it
                // showed before.
                if (CommonUtils.isCollectionEmpty(videos)) {
                    if (emptyTip != null) {
                        emptyTip.setVisibility(View.VISIBLE);
                    }
                    if (recyclerView != null) {
                        recyclerView.setVisibility(View.GONE);
                    }
                    return;
                }
                Logger.log("P2P-ReviewListFragment", "get record success, response size:" + videos.size(), Log.INFO);
                ReviewListAdapter reviewAdapter = adapter;
                // The new list replaces the old one rather than being appended, so each reply
                // shows exactly its own records.
                reviewAdapter.videos.clear();
                reviewAdapter.videos.addAll(videos);
                reviewAdapter.notifyDataSetChanged();
                if (emptyTip != null) {
                    emptyTip.setVisibility(View.GONE);
                }
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
