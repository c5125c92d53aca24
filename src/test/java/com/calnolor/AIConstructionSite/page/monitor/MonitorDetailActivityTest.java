/*
 * Drives the live-view screen for site 101 under Robolectric. setUp starts the StandInServer,
 * loads CloudApi, signs in and fills ChannelInfoCache with the site's channel list, and open()
 * reads that list to build the launch Intent that a tap on the camera grid would send. The first
 * test checks playback through the player chain (PlayDispatcher, IjkVideoPlayer, IjkMediaPlayer),
 * switching channels from the bottom sheet, and the landscape full-screen layout. The second
 * checks the PTZ requests recorded in CloudApi.ptzLog, the push-to-talk sessions TalkServer sees,
 * and the refusals on an offline camera. Requests complete asynchronously, so checks wait through
 * MonitorFragmentTest.waitFor.
 */
package com.calnolor.AIConstructionSite.page.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetChannelListTask;
import com.calnolor.AIConstructionSite.page.home.fragments.MonitorFragmentTest;
import com.calnolor.AIConstructionSite.page.monitor.fragment.MonitorDetailFragment;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.ChannelListInfoBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.ChannelsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.TreeSet;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.data.request.base.RequestCallback;
import app.player.ijk.IjkVideoPlayer;
import app.util2.PermissionUtil;
import live.cache.ChannelInfoCache;
import live.ui.MonitorLiveFragment;
import player.control.dispatch.PlayDispatcher;
import stubs.server.CloudApi;
import stubs.server.StandInServer;
import stubs.server.TalkServer;
import stubs.server.ToneMicrophone;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** Live view of a channel and PTZ/zoom, against the stand-in's site 101. */
@RunWith(RobolectricTestRunner.class)
public class MonitorDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        CloudApi.load();
        MonitorFragmentTest.signIn();
        // the site's list as the camera grid caches it
        BlockingQueue<ChannelListInfoBean> answer = new ArrayBlockingQueue<>(1);
        // The task answers asynchronously, so its result comes back through a one-slot queue.
        // onFailure adds nothing, so after a failure the poll below waits the full 10 seconds.
        new GetChannelListTask("101", new RequestCallback<ChannelListInfoBean>() {
            @Override
            public void onSuccess(ChannelListInfoBean data) {
                answer.add(data);
            }

            @Override
            public void onFailure(int code, String error) {
            }
        }).start();
        // poll returns null if no answer arrived within 10 seconds, and that null is then cached
        // for site 101.
        ChannelInfoCache.getInstance().addChannelCache("101", answer.poll(10, TimeUnit.SECONDS));
    }


    @Test
    public void playsTheStreamSwitchesChannelAndGoesFullScreen() {
        // open() runs the whole lifecycle and idles the main looper before returning, so the
        // fragment below already exists.
        ActivityController<MonitorDetailActivity> controller = open("c1011");
        MonitorDetailFragment page = (MonitorDetailFragment) controller.get().mBaseFragment;
        // playing() is true only when the media player reports playing and its data source ends
        // with this path. It confirms that playback started and also which channel's stream is
        // playing.
        waitFor(() -> playing(page, "/media/live/c1011.flv"));
        assertEquals("东门", page.mControlView.nameText.getText().toString());
        // The offline camera in the other test stays at 0, so 1 here goes with a stream that is
        // playing.
        assertEquals(1, page.mControlView.playStatus);
        assertEquals(View.VISIBLE, page.mControlView.netSpeedText.getVisibility());

        // the picker lists the site's cached cameras; 塔吊 replaces the stream
        page.mPickChannel.performClick();
        // The sheet's adapter holds the three cameras that setUp cached for site 101.
        assertTrue(page.bottomSheet.isShowing());
        assertEquals(3, page.adapter.getItemCount());
        // findViewHolderForAdapterPosition only finds holders that layout has created, so the list
        // is measured and laid out first. Position 1 is the second cached camera.
        layout(page.bottomSheetRecycleView);
        page.bottomSheetRecycleView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Choosing a camera dismisses the sheet before the new stream starts.
        assertFalse(page.bottomSheet.isShowing());
        waitFor(() -> playing(page, "/media/live/c1012.flv"));
        assertEquals("塔吊", page.mControlView.nameText.getText().toString());
        // 塔吊 has no PTZ
        assertFalse(page.monitorLiveFragment.zoomInLayout.isSelected());

        // "+land" switches the resource qualifiers to landscape. The configuration is then copied
        // from those resources and delivered through configurationChange.
        RuntimeEnvironment.setQualifiers("+land");
        Configuration land = new Configuration(controller.get().getResources().getConfiguration());
        controller.configurationChange(land);
        // These checks read the fragment captured before the change, so they expect that same
        // instance to handle the change.
        assertTrue(page.isFullScreen);
        assertEquals(View.GONE, page.mHeadTabLayout.getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, page.mPlayerContainer.getLayoutParams().height);
    }

    @Test
    public void ptzAndTalkOnAnOnlineCameraAndRefusalOnAnOfflineOne() throws Exception {
        // Camera c1011 supports PTZ, so its controls should become usable.
        MonitorDetailFragment page = (MonitorDetailFragment) open("c1011").get().mBaseFragment;
        MonitorLiveFragment live = page.monitorLiveFragment;
        // zoomInLayout turns selected once PTZ is available; the no-PTZ camera in the other test
        // leaves it unselected. Clicking earlier could send nothing.
        waitFor(() -> live.zoomInLayout.isSelected());
        live.zoomInLayout.performClick();
        live.directionView.findViewById(R.id.direction_up).performClick();
        live.zoomOutLayout.performClick();
        // Once three entries are logged, the TreeSet sorts them as strings, so "c1011:up" comes
        // before the zoom entries ('u' < 'z'). A duplicate entry would collapse and fail the
        // comparison.
        waitFor(() -> CloudApi.ptzLog.size() == 3);
        // the three requests may arrive in any order
        assertEquals("[c1011:up, c1011:zoomin, c1011:zoomout]", new TreeSet<>(CloudApi.ptzLog).toString());

        // hold the pad's talk button: the intercom talks for this camera until released
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.PERMISSIONS);
        // The microphone must be installed before the press, because the waits below need frames >
        // 0 to reach the talk server.
        ToneMicrophone.install(1000);
        // (an earlier test's talk with this camera may still be the last one)
        TalkServer.Talk earlier = TalkServer.lastTalk("d1011");
        touch(live.directionView.talkView, MotionEvent.ACTION_DOWN);
        // Comparing by reference makes the wait pass only for a talk started by this press, not
        // for the remembered one.
        waitFor(() -> TalkServer.lastTalk("d1011") != earlier && TalkServer.lastTalk("d1011").frames > 0);
        touch(live.directionView.talkView, MotionEvent.ACTION_UP);
        waitFor(() -> TalkServer.lastTalk("d1011").ended);
        // a press the page takes over (cancelled, not released) ends the talk too
        touch(live.directionView.talkView, MotionEvent.ACTION_DOWN);
        // The new press starts a new talk, which replaces the ended one as lastTalk. The wait
        // needs it to be open and already carrying frames.
        waitFor(() -> !TalkServer.lastTalk("d1011").ended && TalkServer.lastTalk("d1011").frames > 0);
        touch(live.directionView.talkView, MotionEvent.ACTION_CANCEL);
        waitFor(() -> TalkServer.lastTalk("d1011").ended);

        // 材料堆场 is offline: no stream, controls refuse
        MonitorDetailFragment offline = (MonitorDetailFragment) open("c1013").get().mBaseFragment;
        // The failure toast shows that the stream request was refused, and no player view is
        // created.
        waitFor(() -> "获取直播流失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(offline.mLivePlayerView);
        assertEquals(0, offline.mControlView.playStatus);
        MonitorLiveFragment refused = offline.monitorLiveFragment;
        assertEquals(View.VISIBLE, refused.offlineTip.getVisibility());
        refused.zoomInLayout.performClick();
        refused.directionView.findViewById(R.id.direction_left).performClick();
        // This refusal toast is shown with its own view, so its text is read from
        // R.id.toast_content rather than from getTextOfLatestToast.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content);
        assertEquals("设备离线，无法操作", toast.getText().toString());
        // The pause gives any stray request time to arrive. The count stays at the 3 from the
        // online camera, which proves the two offline clicks sent nothing.
        Thread.sleep(300);
        assertEquals(3, CloudApi.ptzLog.size());
    }

    /** Opens the live view the way a tap on the camera grid does. */
    static ActivityController<MonitorDetailActivity> open(String channelId) {
        // The loop keeps the last match. If channelId is not in the cached list, channel stays
        // null and building the Intent throws.
        ChannelsBean channel = null;
        for (ChannelsBean c : ChannelInfoCache.getInstance().getChannel("101").getResult()) {
            if (c.getId().equals(channelId)) {
                channel = c;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonitorDetailActivity.class)
                .putExtra("channelName", channel.getName()).putExtra("channelId", channel.getId())
                .putExtra("deviceId", channel.getDeviceId()).putExtra("buildId", "101")
                .putExtra("buildName", "滨江一号工地").putExtra("deviceType", channel.getDeviceType())
                .putExtra("hasPtzAbility", channel.getHasPtzAbility())
                .putExtra("hasAnalyzeAbility", channel.getHasAnalyzeAbility());
        // setup() runs create, start, resume and visible. Idling the main looper then runs the
        // tasks they posted before the caller looks at the screen.
        ActivityController<MonitorDetailActivity> controller = Robolectric.buildActivity(MonitorDetailActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static boolean playing(MonitorDetailFragment page, String path) {
        if (page.mLivePlayerView == null) {
            return false;
        }
        // The player view holds a PlayDispatcher, whose current player is an IjkVideoPlayer.
        // Before any player exists, the chain yields null and playing() returns false.
        PlayDispatcher dispatcher = (PlayDispatcher) page.mLivePlayerView.player;
        IjkMediaPlayer media = dispatcher.player == null ? null : ((IjkVideoPlayer) dispatcher.player).mMediaPlayer;
        return media != null && media.isPlaying() && media.dataSource.endsWith(path);
    }

    static void layout(View view) {
        // EXACTLY specs force a 1080 × 1600 size whatever the view asks for, so the list has room
        // to create its holders.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1600);
    }

    static void touch(View view, int action) {
        long t = SystemClock.uptimeMillis();
        // The down time and event time are equal. The point (10, 10) lies inside the view, so the
        // touch reaches its own handler.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
    }

    static void waitFor(java.util.function.BooleanSupplier condition) {
        MonitorFragmentTest.waitFor(condition);
    }
}
