package com.calnolor.AIConstructionSite.page.home.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.calnolor.AIConstructionSite.page.home.fragments.MonitorFragmentTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.data.fragment.DataDetailFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.common.util.CommonUtils;
import stubs.server.CloudApi;
import stubs.server.StandInServer;

/** The data tab shows one dashboard per site of the stand-in's tree, each with its own figures. */
@RunWith(RobolectricTestRunner.class)
public class DataFragmentTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        CloudApi.load();
        // the session the login screen leaves for admin
        CloudApi.sessions.put("data-token", new JSONObject().fluentPut("userId", "1001"));
        CommonUtils.putPrefString("authorization", "data-token");
        CommonUtils.putPrefString("tenantId", "1001");
    }

    @Test
    public void twoSitesShowTheirOwnFiguresAndATypeExpands() {
        DataFragment tab = show();
        waitFor(() -> tab.mListFragments.size() == 3);
        assertFalse(tab.progressDialog.isShowing());
        CommonNavigator titles = (CommonNavigator) tab.malarmIndicator.getNavigator();
        assertEquals("城西地铁站工地", ((TextView) titles.titleViews.get(1)).getText().toString());

        // switch to the second site before the first one's answers are in
        titles.titleViews.get(1).performClick();
        DataDetailFragment first = tab.mListFragments.get(0);
        DataDetailFragment second = tab.mListFragments.get(1);
        waitFor(() -> first.violationTypeAdapter.getItemCount() == 4
                && second.violationTypeAdapter.getItemCount() == 4 && !"-".contentEquals(second.countTotalPersonView.getText())
                && !"-".contentEquals(first.countTotalPersonView.getText()) && first.circleView.progress > 0 && second.circleView.progress > 0);

        // site 101: 2 of 3 cameras online; 9 people (2 visitors), 3 cars (1 visitor car)
        assertEquals(66, first.circleView.progress);
        assertEquals("在线数量：2", first.onlineTv.getText().toString());
        assertEquals("离线数量：1", first.offlineTv.getText().toString());
        assertEquals("9", first.countTotalPersonView.getText().toString());
        assertEquals("2", first.countVisitorPersonView.getText().toString());
        assertEquals("3", first.countTotalCarView.getText().toString());
        assertEquals("1", first.countVisitorCarView.getText().toString());
        // site 102: 1 of 2 cameras online, 1 person, no car
        assertEquals(50, second.circleView.progress);
        assertEquals("1", second.countTotalPersonView.getText().toString());
        assertEquals("0", second.countTotalCarView.getText().toString());

        // 未戴安全帽 at site 101: 2 today of 6 in all; its row opens on a tap of its detail text
        tab.dataVp.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        View row = first.violationRv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("未戴安全帽", ((TextView) row.findViewById(R.id.tv_name_type)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.rl_content_violation).getVisibility());
        row.findViewById(R.id.tv_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row = first.violationRv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_content_violation).getVisibility());
        assertEquals("2", ((TextView) row.findViewById(R.id.tv_today_count2)).getText().toString());
        assertEquals("6", ((TextView) row.findViewById(R.id.tv_total_count2)).getText().toString());
        assertEquals(33, ((android.widget.ProgressBar) row.findViewById(R.id.pb_progress_violation)).getProgress());

        // the total-person tile opens the site's visitor records
        ((View) first.countTotalPersonView.getParent()).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.calnolor.AIConstructionSite.page.data.VisitorRecordActivity", next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("buildId"));
    }

    /** A tree without sites shows the empty view and closes the loading dialog. */
    @Test
    public void noSitesShowsTheEmptyView() {
        // the tree lists the sites of its companies
        CloudApi.data.put("companies", new JSONArray());
        DataFragment tab = show();
        waitFor(() -> tab.emptyView.getVisibility() == View.VISIBLE);
        assertFalse(tab.progressDialog.isShowing());
        assertEquals(View.GONE, tab.dataRootView.getVisibility());
    }

    static DataFragment show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DataFragment tab = new DataFragment();
        // the home pager makes the tab visible
        tab.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }
}
