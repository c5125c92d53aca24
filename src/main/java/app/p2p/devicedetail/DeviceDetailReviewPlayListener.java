/*
 * Switches the device detail page to a recorded video. On a background thread it pauses the
 * device's P2P channel, shows the loading indicator on the UI thread, sets up the player again and
 * asks the channel to play the video's path. The P2P server address comes from the default
 * preference p2pServer.
 */
package app.p2p.devicedetail;

import android.view.View;

import com.example.p2ptestandroid.p2p.P2PChannel;
import com.calnolor.AIConstructionSite.page.p2p.DeviceDetailActivity;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DailyVideoInfo;

import app.common.util.CommonUtils;
import live.listener.ReviewPlayListener;

public class DeviceDetailReviewPlayListener implements ReviewPlayListener {

    public final DeviceDetailActivity activity;

    public DeviceDetailReviewPlayListener(DeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReviewPlay(DailyVideoInfo video) {
        // A new thread is started on each call, so taps in quick succession run at the same time.
        new Thread() {
            @Override
            public void run() {
                P2PChannel channel = P2PChannel.getInstance(activity, CommonUtils.getDefaultPrefString("p2pServer"));
                channel.pause(activity.deviceId);
                // The visibility change is posted through the view so it runs on the UI thread,
                // not this one.
                activity.loadingProgress.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.loadingProgress.setVisibility(View.VISIBLE);
                    }
                });
                //初始化播放器
                activity.initMediaPlayer();
                String videoPath = video.getVideoPath();
                // Playback is requested only after the pause and the player setup above.
                channel.playVod(activity.deviceId, videoPath);
            }
        }.start();
    }
}
