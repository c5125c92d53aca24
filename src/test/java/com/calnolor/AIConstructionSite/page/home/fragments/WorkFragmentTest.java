/*
 * Checks how the work bench turns role codes into tiles, both through WorkFragment hosted alone in
 * a plain FragmentActivity and by calling WorkBench.translateData directly on a hand-built
 * PermListBean. signIn looks a user up by name in CloudApi's loaded data and registers that user
 * as the session behind the "work-token" preference. The waitFor defined here is also used by
 * HomeScreensTest and MultiLiveActivityTest. It runs the main looper's queued work between short
 * sleeps but does not advance its clock.
 */
package com.calnolor.AIConstructionSite.page.home.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.work.AlarmActivity;
import com.calnolor.AIConstructionSite.page.work.SiteSeeActivity;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PermListBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.WorkDisplayBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.util.CommonUtils;
import app.content.fetch.WorkBench;
import app.work.adapter.WorkBenchAdapter;
import stubs.server.CloudApi;
import stubs.server.StandInServer;

/** The work bench, hosted on its own, turns the signed-in user's roles into tiles that open the work screens. */
@RunWith(RobolectricTestRunner.class)
public class WorkFragmentTest {

    /**
     * Runs before each test, including the translateData test, which makes no request.
     */
    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        CloudApi.load();
    }


    /** zhangsan holds 1005, 1006 and 1009: three tiles in the bench's order plus the video tile; a tile opens its screen. */
    @Test
    public void rolesGiveTilesAndATileOpensItsScreen() {
        // The tiles come from the signed-in user's roles, so signIn must run before the fragment
        // is attached.
        signIn("zhangsan");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkFragment fragment = new WorkFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Polling for the adapter waits until the roles reply has been turned into tiles.
        waitFor(() -> fragment.workRv.getAdapter() != null);
        // One more idle lets the list lay out, so each position read below has a holder.
        shadowOf(Looper.getMainLooper()).idle();

        List<String> titles = new ArrayList<>();
        for (int i = 0; i < fragment.workRv.getAdapter().getItemCount(); i++) {
            titles.add(((WorkBenchAdapter.WorkViewHolder) fragment.workRv.findViewHolderForAdapterPosition(i)).title.getText().toString());
        }
        // The three role tiles come in the bench's order, and the video tile comes last.
        assertEquals(java.util.Arrays.asList("出入记录", "报警记录", "工地概览", "视频下载"), titles);

        // Position 2 is the site overview tile; its click must start SiteSeeActivity.
        fragment.workRv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent siteSee = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SiteSeeActivity.class.getName(), siteSee.getComponent().getClassName());

        // the alarm tile opens the alarm records: the first 20 of the stand-in's 25 alarms, newest first
        fragment.workRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent alarms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building AlarmActivity from the captured intent gives it the same extras the tile sent.
        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class, alarms).setup().get();
        waitFor(() -> screen.alarmAdapter.getItemCount() == 20);
        assertEquals("A005", screen.alarmAdapter.items.get(0).getId());
        assertEquals("A020", screen.alarmAdapter.items.get(19).getId());
        assertEquals("报警记录", ((TextView) screen.findViewById(R.id.tv_title_titlebar)).getText().toString());
    }

    /** Each tile is added once, with the first granted code of its pair; unknown codes add nothing; the video tile always comes last. */
    @Test
    public void translateDataAddsEachTileOnceWithItsGrantedCode() {
        PermListBean bean = new PermListBean();
        List<PermListBean.ResultBean> codes = new ArrayList<>();
        // "9999" matches no tile, and "1011" comes before "1010", so the expected list holds one
        // tile with "1011"; "1016" adds a tile of its own.
        for (String code : new String[]{"1011", "9999", "1010", "1016"}) {
            PermListBean.ResultBean b = new PermListBean.ResultBean();
            b.roleCode = code;
            codes.add(b);
        }
        bean.result = codes;

        // The second argument is null; the video tile still arrives, carrying code "2000".
        List<WorkDisplayBean> tiles = new WorkBench().translateData(bean, null);
        List<String> got = new ArrayList<>();
        for (WorkDisplayBean tile : tiles) {
            got.add(tile.getName() + ":" + tile.getRoleCode());
        }
        assertEquals(java.util.Arrays.asList("环境监测:1011", "入场车辆:1016", "视频下载:2000"), got);
    }

    /** A signed-in session of that user of the stand-in's data, as the login screen leaves it. */
    public static void signIn(String userName) {
        // Scans every user. With no match nothing is written, and if two users share the name the
        // last one wins, because each match overwrites the same token and preferences.
        for (Object o : CloudApi.data.getJSONArray("users")) {
            JSONObject user = (JSONObject) o;
            if (user.getString("userName").equals(userName)) {
                CloudApi.sessions.put("work-token", user);
                CommonUtils.putPrefString("authorization", "work-token");
                CommonUtils.putPrefString("tenantId", user.getString("userId"));
            }
        }
    }

    /**
     * Runs up to 400 rounds: idle() runs what is due on the main looper now, then a 25 ms sleep
     * gives other threads time, about 10 seconds at most. Posts delayed into the future are not
     * reached this way, because the looper's clock stays where it is. The final assert fails the
     * test if the condition never held.
     */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
