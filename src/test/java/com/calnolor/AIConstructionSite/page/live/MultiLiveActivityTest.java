/*
 * Plays live camera streams into the cells of MultiLiveActivity. Tapping a cell opens the camera
 * tree, and tapping rows expands companies and sites. Tapping a camera requests its stream URL and
 * starts a player in the last tapped cell. setUp signs in the main account from CloudApi's data
 * and waits for the tree list to get its adapter. With the main looper paused, each tap is
 * followed by an idle, and the list is measured and laid out by hand before its rows are read.
 * Player state is read through fields of ScreenView, PlayDispatcher and IjkVideoPlayer.
 */
package com.calnolor.AIConstructionSite.page.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.home.fragments.WorkFragmentTest;
import com.calnolor.AIConstructionSite.page.live.ui.ScreenView;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.StreamUrl;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import app.common.util.CommonUtils;
import app.http2.HostSetting;
import app.player.ijk.IjkVideoPlayer;
import player.control.dispatch.PlayDispatcher;
import stubs.server.CloudApi;
import stubs.server.StandInServer;

/**
 * Multi-camera live: camera tree from the stand-in, a cell, a channel, its live stream played
 * in that cell.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MultiLiveActivityTest {

    /**
     * Built anew in setUp for every test, after the session is in place.
     */
    MultiLiveActivity activity;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        CloudApi.load();
        // a session as the login screen leaves it (main account "admin")
        CloudApi.sessions.put("live-token", CloudApi.data.getJSONArray("users").getJSONObject(0));
        CommonUtils.putPrefString("authorization", "live-token");
        // The tenantId preference is read back from the session just stored, so it equals user 0's
        // userId.
        CommonUtils.putPrefString("tenantId", CloudApi.sessions.get("live-token").getString("userId"));
        CommonUtils.putPrefBoolean("isLogin", true);
        activity = Robolectric.buildActivity(MultiLiveActivity.class).setup().get();
        // Waiting for the list's adapter keeps the tests from tapping before the activity has set
        // up the camera tree list.
        waitUntil(() -> activity.mScreenList.getAdapter() != null);
    }

    /** Two cells, two cameras: each cell plays its own stream; an offline camera is grey and
     * gets no player. */
    @Test
    public void twoCellsPlayTheirOwnCameras() {
        tapCell(R.id.screen_right_top);
        assertEquals(View.VISIBLE, activity.mScreenList.getVisibility());
        // Only the two top-level rows show before anything is expanded.
        assertEquals("华建一局|城投建设", rows());
        tapRow("华建一局");
        tapRow("滨江一号工地");
        // Expanding the first company and then its first site lists that site's three cameras
        // under it, ahead of the company's second site.
        assertEquals("华建一局|滨江一号工地|东门|塔吊|材料堆场|城西地铁站工地|城投建设", rows());
        assertEquals(Color.BLACK, row("东门").getCurrentTextColor());
        assertEquals(Color.GRAY, row("材料堆场").getCurrentTextColor());
        // Picking a camera closes the list and sends its stream into the cell tapped before it.
        tapRow("东门");
        assertEquals(View.GONE, activity.mScreenList.getVisibility());
        waitUntil(() -> playing(R.id.screen_right_top));

        tapCell(R.id.screen_left_bottom);
        tapRow("塔吊");
        waitUntil(() -> playing(R.id.screen_left_bottom));
        assertTrue(playing(R.id.screen_right_top));
        // Each cell keeps the URL of its own camera: 东门 ends in c1011 and 塔吊 in c1012.
        assertTrue(stream(R.id.screen_right_top).endsWith("/media/live/c1011.flv"));
        assertTrue(stream(R.id.screen_left_bottom).endsWith("/media/live/c1012.flv"));

        tapCell(R.id.screen_right_bottom);
        tapRow("材料堆场");
        // The offline camera yields a toast instead of a stream, leaving its cell without a
        // player; the cell never tapped has none either.
        waitUntil(() -> "get stream url failed.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(cell(R.id.screen_right_bottom).player);
        assertNull(cell(R.id.screen_left_top).player);
    }

    /** The cell tapped last takes every stream that arrives: a second one replaces the first there. */
    @Test
    public void secondStreamGoesToTheSameCell() {
        tapCell(R.id.screen_right_top);
        StreamUrl url = new StreamUrl();
        url.flvPlayUrl = HostSetting.resolve("https://dev.service.example/media/live/c2011.flv");
        // The success callback is called directly, skipping the tree, so the stream goes to the
        // cell tapped last.
        activity.onGetStreamUrlSuccess(url);
        Object first = cell(R.id.screen_right_top).player;
        activity.onGetStreamUrlSuccess(url);

        // selectScreen holds 2 for the right-top cell.
        assertEquals(2, activity.selectScreen);
        // The second call builds a new player rather than reusing the first, and that player's
        // display view becomes the first child of the cell's playerRoot.
        assertTrue(cell(R.id.screen_right_top).player != first);
        assertSame(((PlayDispatcher) cell(R.id.screen_right_top).player).getDisplayView(),
                cell(R.id.screen_right_top).playerRoot.getChildAt(0));
        assertNull(cell(R.id.screen_left_top).player);
    }

    ScreenView cell(int id) {
        return activity.findViewById(id);
    }

    void tapCell(int id) {
        cell(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    boolean playing(int id) {
        // A cell counts as playing only when it has a player whose play status is 8.
        return cell(id).player != null && ((PlayDispatcher) cell(id).player).getPlayStatus() == 8;
    }

    String stream(int id) {
        // Goes through the cell's PlayDispatcher to the IjkVideoPlayer's media player and returns
        // the data source it was given, which is the stream URL.
        return ((IjkVideoPlayer) ((PlayDispatcher) cell(id).player).player).mMediaPlayer.dataSource;
    }

    RecyclerView list() {
        RecyclerView list = activity.mScreenList;
        // Measures and lays out the list at 720 by 1280 pixels so that its rows exist as child
        // views; only rows that fit in that height become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    String rows() {
        RecyclerView list = list();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Joins the names of the laid-out rows with "|", with no separator before the first;
            // with only the two companies showing this gives "华建一局|城投建设".
            text.append(i == 0 ? "" : "|").append(((TextView) list.getChildAt(i).findViewById(R.id.text_name)).getText());
        }
        return text.toString();
    }

    /**
     * Returns the name view of the first laid-out row whose text equals name, or fails with an
     * AssertionError naming it; contentEquals compares the text whatever CharSequence type holds
     * it.
     */
    TextView row(String name) {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.text_name);
            if (name.contentEquals(text.getText())) {
                return text;
            }
        }
        throw new AssertionError("no row " + name);
    }

    void tapRow(String name) {
        ((View) row(name).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Same polling as HomeScreensTest.waitUntil: WorkFragmentTest.waitFor idles the looper between
     * sleeps without advancing its clock.
     */
    static void waitUntil(BooleanSupplier condition) {
        WorkFragmentTest.waitFor(condition);
    }
}
