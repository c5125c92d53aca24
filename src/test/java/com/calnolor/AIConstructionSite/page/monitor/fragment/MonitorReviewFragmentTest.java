/*
 * Opens the detail screen for camera c1011 with a hand-built Intent, switches to the playback tab
 * and checks the date pages and recordings that the review fragment loads from the StandInServer.
 * It then taps a recording and checks the video player's data source. setUp signs in without any
 * screens: it registers a session token in CloudApi and stores the same token and tenant in
 * preferences. core() reaches the IjkMediaPlayer through the video player view's PlayDispatcher
 * and returns null until one exists.
 */
package com.calnolor.AIConstructionSite.page.monitor.fragment;

import static com.calnolor.AIConstructionSite.page.home.fragments.WorkFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calnolor.AIConstructionSite.page.monitor.MonitorDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.common.util.CommonUtils;
import app.player.ijk.IjkVideoPlayer;
import player.control.dispatch.PlayDispatcher;
import stubs.server.CloudApi;
import stubs.server.StandInServer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** The playback tab shows one page per stored day with that day's recordings; a tap plays one. */
@RunWith(RobolectricTestRunner.class)
public class MonitorReviewFragmentTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        CloudApi.load();
        // The token registered here is the one stored under "authorization" below, so this test's
        // requests carry a session that CloudApi knows.
        CloudApi.sessions.put("review-token", new JSONObject().fluentPut("userId", "1001"));
        CommonUtils.putPrefString("authorization", "review-token");
        CommonUtils.putPrefString("tenantId", "1001");
    }

    @Test
    public void twoDaysRecordingsAndTapPlays() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonitorDetailActivity.class)
                .putExtra("channelName", "东门").putExtra("channelId", "c1011").putExtra("deviceId", "d1011")
                .putExtra("buildId", "101").putExtra("deviceType", "1");
        MonitorDetailActivity activity = Robolectric.buildActivity(MonitorDetailActivity.class, intent).setup().get();
        MonitorDetailFragment detail = (MonitorDetailFragment) activity.mBaseFragment;
        // Page 1 of the operate pager holds the playback fragment read on the next line.
        detail.mOperateViewPager.setCurrentItem(1);
        MonitorReviewFragment review = detail.monitorReviewFragment;
        // d1011 keeps 3 days: today first
        waitFor(() -> review.mListFragments.size() == 3);
        assertEquals(CommonUtils.getDateBefore(0), review.mDateTimes.get(0));

        ReviewListFragment today = review.mListFragments.get(0);
        waitFor(() -> today.adapter.getItemCount() == 2);
        // Switching the inner pager to page 1 brings up yesterday's list, which the next wait
        // expects to fill with one recording.
        review.reviewVp.setCurrentItem(1);
        ReviewListFragment yesterday = review.mListFragments.get(1);
        waitFor(() -> yesterday.adapter.getItemCount() == 1);
        assertTrue(yesterday.adapter.reviews.get(0).getTranscribeStartTime().endsWith("10:00:00"));

        // tap the play button of yesterday's recording
        RecyclerView list = yesterday.videoRecyclerView;
        // getChildAt(0) returns only laid-out children, so the list is measured and laid out at
        // 720 × 1000 first.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        list.getChildAt(0).findViewById(com.calnolor.AIConstructionSite.R.id.iv_play_button).performClick();
        // The selected id "3" matches the file name in the data source checked below,
        // "/media/record/3.mp4".
        assertEquals("3", yesterday.adapter.selectedReviewId);
        waitFor(() -> core(detail) != null && core(detail).isPlaying());
        assertTrue(core(detail).dataSource.endsWith("/media/record/3.mp4"));
        // Playing a recording puts the detail fragment into review mode.
        assertTrue(detail.isReview);
    }

    static IjkMediaPlayer core(MonitorDetailFragment detail) {
        if (detail.mVideoPlayerView == null) {
            return null;
        }
        // The recording player sits behind a PlayDispatcher like the live one, and yields null
        // until the dispatcher has a player.
        PlayDispatcher dispatcher = (PlayDispatcher) detail.mVideoPlayerView.player;
        return dispatcher.player == null ? null : ((IjkVideoPlayer) dispatcher.player).mMediaPlayer;
    }
}
