/*
 * Checks the visitor record list and detail screens against StandInServer data for site 101. The
 * session is signed in through a token placed in both the server's sessions and the app prefs. The
 * list test loads page 1 of 10, pulls up twice with drag to load page 2 and then find page 3
 * empty, and opens one record's detail to check its fields, video and landscape layout. The
 * failure test calls VisitorDetailPresenter directly with its callback field set and waits on a
 * one-slot queue for the answer.
 */
package com.calnolor.AIConstructionSite.page.data;

import static com.calnolor.AIConstructionSite.page.work.WorkScreensTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.calnolor.AIConstructionSite.page.data.callback.IGetVisitorDetailCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.common.util.CommonUtils;
import app.home.presenter.VisitorDetailPresenter;
import app.player.ijk.IjkVideoPlayer;
import player.control.dispatch.PlayDispatcher;
import stubs.server.CloudApi;
import stubs.server.StandInServer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import static com.calnolor.AIConstructionSite.page.home.fragments.MonitorFragmentTest.waitFor;

/** A site's visitor records page by 10; a record opens its detail with its video. */
@RunWith(RobolectricTestRunner.class)
public class VisitorRecordActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        CloudApi.load();
        CloudApi.sessions.put("data-token", new JSONObject().fluentPut("userId", "1001"));
        CommonUtils.putPrefString("authorization", "data-token");
        CommonUtils.putPrefString("tenantId", "1001");
    }

    @Test
    public void secondPageLoadsAndDetailShowsItsRecord() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitorRecordActivity.class).putExtra("buildId", "101");
        VisitorRecordActivity records = Robolectric.buildActivity(VisitorRecordActivity.class, intent).setup().get();
        // Page 1 holds 10 records; the count is polled because the load answers asynchronously.
        waitFor(() -> records.visitorRecordAdapter.getItemCount() == 10);

        // push up at the grid's end: page 2 holds the site's last 2 records; page 3 is empty
        records.visitorRv.scrollToPosition(9);
        // The last row is scrolled into view before the pull-up.
        drag(records.visitorSf, 300, 100);
        // 10 + 2 = 12: page 2 brings the site's last two records.
        waitFor(() -> records.visitorRecordAdapter.getItemCount() == 12);
        drag(records.visitorSf, 300, 100);
        // Page 3 returns nothing, so the page field ends at 2 and the count stays 12.
        waitFor(() -> records.page == 2);
        assertEquals(12, records.visitorRecordAdapter.getItemCount());
        // Newest first: index 10 holds E012 and index 11 holds E011.
        assertEquals("E011", records.visitorRecordAdapter.items.get(11).getId());

        records.visitorRv.scrollToPosition(10);
        // Idling lets the scroll lay out row 10 so that its view holder exists.
        shadowOf(Looper.getMainLooper()).idle();
        records.visitorRv.findViewHolderForAdapterPosition(10).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VisitorDetailActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<VisitorDetailActivity> controller = Robolectric.buildActivity(VisitorDetailActivity.class, next).setup();
        VisitorDetailActivity detail = controller.get();
        // Polled until the camera name has arrived and the video plays, both of which follow the
        // detail request.
        waitFor(() -> detail.cameraTv.getText().length() > 0 && core(detail) != null && core(detail).isPlaying());
        assertEquals("孙亮", detail.nameTv.getText().toString());
        assertEquals("滨江一号工地", detail.localTv.getText().toString());
        // Only the time part of the shown value is checked.
        assertTrue(detail.timeTv.getText().toString().endsWith("07:52:00"));
        assertTrue(core(detail).dataSource.endsWith("/media/visitor/E012.mp4"));

        // landscape: the player fills the screen and the record's fields hide
        Configuration land = new Configuration(detail.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Rotating to landscape hides the record's fields and the title bar, leaving the player
        // the screen.
        controller.configurationChange(land);
        assertEquals(View.GONE, detail.detailLl.getVisibility());
        assertEquals(View.GONE, detail.titleRl.getVisibility());
    }

    /** A record the server does not know reaches the failure side with the server's message. */
    @Test
    public void unknownRecordReachesFailure() throws Exception {
        BlockingQueue<String> answers = new ArrayBlockingQueue<>(1);
        // Used without a screen: its callback is set directly on the field.
        VisitorDetailPresenter presenter = new VisitorDetailPresenter();
        presenter.callback = new IGetVisitorDetailCallback() {
            @Override
            public void onEnterInfoSuccess(EnterAndExitInfoBean.ResultBean resultsBean) {
                answers.add("success");
            }

            @Override
            public void onEnterInfoFail(String msg) {
                answers.add(msg);
            }
        };
        // E999 is unknown to the server, and the server's message reaches onEnterInfoFail.
        presenter.loadSingleInfo("E999");
        // poll waits up to 10 s; a null from a timeout fails the assertion.
        assertEquals("记录不存在", answers.poll(10, TimeUnit.SECONDS));
    }

    static IjkMediaPlayer core(VisitorDetailActivity activity) {
        // Null until the dispatcher holds an inner player, so waitFor can poll it before playback
        // is set up.
        PlayDispatcher dispatcher = (PlayDispatcher) activity.playerView.player;
        return dispatcher.player == null ? null : ((IjkVideoPlayer) dispatcher.player).mMediaPlayer;
    }
}
