/*
 * Watches player info events for the device detail page. When the first video frame is rendered,
 * it hides the page's loading indicator and clears the surface view's background. Every event is
 * logged.
 */
package app.p2p.devicedetail;

import android.util.Log;
import android.view.View;

import com.calnolor.AIConstructionSite.page.p2p.DeviceDetailActivity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class DeviceDetailInfoListener implements IMediaPlayer.OnInfoListener{
    public final DeviceDetailActivity activity;

    public DeviceDetailInfoListener(DeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        Log.w("MainActivity", "onInfo = " + what + ",  " + extra);
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
                // 第一帧数据输出
                activity.loadingProgress.setVisibility(View.GONE);
                // Clearing the background lets the rendered video show in the surface view.
                activity.surfaceView.setBackground(null);
                break;
            }
        }
        // Returns true for every event, including ones it does not act on.
        return true;
    }
}
