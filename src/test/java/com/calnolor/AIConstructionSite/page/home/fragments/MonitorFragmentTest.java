/*
 * Hosts MonitorFragment on its own in a plain FragmentActivity and checks the per-site camera
 * pages it builds from the server's site tree. signIn writes a session for tenant "1001" into
 * CloudApi.sessions and the preferences. Without that session the tree request is refused, which
 * the second test relies on. Results arrive asynchronously, so checks go through waitFor, which
 * advances the main looper's clock as well as real time. holder forces a layout before grid rows
 * are read, and drag feeds the pull-down gesture that reloads a page. DataFragmentTest also uses
 * this waitFor.
 */
package com.calnolor.AIConstructionSite.page.home.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.calnolor.AIConstructionSite.page.monitor.fragment.MonitorListFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.common.util.CommonUtils;
import app.live.list.adapter.MonitorListAdapter;
import live.cache.ChannelInfoCache;
import stubs.server.CloudApi;
import stubs.server.StandInServer;

/** The monitor tab shows one camera grid per site of the stand-in's tree. */
@RunWith(RobolectricTestRunner.class)
public class MonitorFragmentTest {

    /**
     * Runs before each test; signIn is left to each test so one of them can run without a session.
     */
    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        CloudApi.load();
    }

    /**
     * Public and static so other tests can sign in the same way; the session object carries only a
     * userId, not a full user record.
     */
    public static void signIn() {
        // the session the login screen leaves for admin
        CloudApi.sessions.put("monitor-token", new JSONObject().fluentPut("userId", "1001"));
        CommonUtils.putPrefString("authorization", "monitor-token");
        CommonUtils.putPrefString("tenantId", "1001");
    }

    @Test
    public void sitesGridRefreshAndTapOpensLiveView() {
        signIn();
        MonitorFragment tab = show();
        // Polls until the pager holds three page fragments built from the tree reply.
        waitFor(() -> tab.mListFragments.size() == 3);
        CommonNavigator titles = (CommonNavigator) tab.monitorIndicator.getNavigator();
        assertEquals("城西地铁站工地", ((TextView) titles.titleViews.get(1)).getText().toString());

        // Page 0 is site "101", as the buildId extra checked at the end shows.
        MonitorListFragment page = (MonitorListFragment) tab.mListFragments.get(0);
        waitFor(() -> page.adapter.getItemCount() == 3);
        assertFalse(page.progressDialog.isShowing());
        // Once the grid has loaded, ChannelInfoCache holds three channels for site "101", matching
        // the three rows.
        assertEquals(3, ChannelInfoCache.getInstance().getChannel("101").getResult().size());
        // 东门 online, 材料堆场 offline
        assertTrue(holder(page, 0).statusView.isSelected());
        assertFalse(holder(page, 2).statusView.isSelected());

        // the camera comes online; a pull down reloads the grid
        CloudApi.data.getJSONArray("channels").getJSONObject(2).put("status", 1);
        // Pulls the refresh layout down 300 pixels, from y 100 to y 400, to request the list
        // again; the new status shows only after the reply, hence the poll.
        drag(page.monitorSf, 100, 400);
        waitFor(() -> holder(page, 2).statusView.isSelected());

        // Row 1 is the second camera; its click starts the detail screen with the camera's ids and
        // its site passed as string extras, hasPtzAbility included.
        holder(page, 1).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.calnolor.AIConstructionSite.page.monitor.MonitorDetailActivity", next.getComponent().getClassName());
        assertEquals("c1012", next.getStringExtra("channelId"));
        assertEquals("d1012", next.getStringExtra("deviceId"));
        assertEquals("101", next.getStringExtra("buildId"));
        assertEquals("滨江一号工地", next.getStringExtra("buildName"));
        assertEquals("0", next.getStringExtra("hasPtzAbility"));
    }

    /** Without a session the tree is refused: the empty view shows instead of the pager; a site
     * whose list request fails shows its empty view and closes its progress dialog. */
    @Test
    public void refusedRequestsShowEmptyViews() {
        // No signIn here, so the tree request goes out without the authorization preference.
        MonitorFragment tab = show();
        waitFor(() -> tab.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.monitorLayout.getVisibility());

        // The same activity hosts a lone page for site "101" to see how a page handles its own
        // failed list request.
        FragmentActivity activity = tab.getActivity();
        MonitorListFragment page = MonitorListFragment.newInstance("101", "滨江一号工地");
        page.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The dialog is already showing once commitNow returns, before any reply is handled.
        assertTrue(page.progressDialog.isShowing());
        waitFor(() -> page.emptyView.getVisibility() == View.VISIBLE);
        assertFalse(page.progressDialog.isShowing());
        assertEquals(View.GONE, page.monitorRV.getVisibility());
    }

    /**
     * Idles first so pending adapter updates land, then measures and lays out the grid at 1080 by
     * 4000 pixels. RecyclerView has holders only for laid-out rows, and this height leaves room
     * for the three rows used here. A position without a laid-out row gives null.
     */
    static MonitorListAdapter.MonitorViewHolder holder(MonitorListFragment page, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        page.monitorRV.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        page.monitorRV.layout(0, 0, 1080, 4000);
        return (MonitorListAdapter.MonitorViewHolder) page.monitorRV.findViewHolderForAdapterPosition(position);
    }

    static MonitorFragment show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MonitorFragment tab = new MonitorFragment();
        // the home pager makes the tab visible
        tab.setUserVisibleHint(true);
        // commitNow attaches the fragment synchronously, so its views exist when the looper is
        // idled next.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    /** A finger moving from fromY to toY over the view. */
    static void drag(View view, float fromY, float toY) {
        shadowOf(Looper.getMainLooper()).idle();
        // All four events share the down time t, and event times step by 50 ms. For a drag from
        // 100 to 400 the moves go to y 250 and then y 400, all at x 50.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /**
     * Polls the condition up to 600 times. Each round advances the main looper by 25 ms so delayed
     * posts run, then sleeps 25 ms so work on other threads can finish. That makes at most about
     * 15 seconds, after which the condition is asserted one last time.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            // time passes on the main looper too (delayed posts)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
