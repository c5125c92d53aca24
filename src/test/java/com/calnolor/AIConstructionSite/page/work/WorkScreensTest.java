package com.calnolor.AIConstructionSite.page.work;

import static com.calnolor.AIConstructionSite.page.home.fragments.WorkFragmentTest.signIn;
import static com.calnolor.AIConstructionSite.page.home.fragments.WorkFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.work.fragment.ViolationsFragment;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DirectoryTree;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitBean;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

import androidx.fragment.app.Fragment;
import app.site.adapter.AlarmRankAdapter;
import stubs.server.CloudApi;
import stubs.server.StandInServer;

/** The work screens show the stand-in's lists, narrow them by search, page them, and chart a site's figures. */
@RunWith(RobolectricTestRunner.class)
public class WorkScreensTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        CloudApi.load();
        signIn("admin");
    }


    /** 12 cars, 10 a page: load-more adds the last 2, an empty page keeps the page; a plate search narrows to page 1 of the matches. */
    @Test
    public void carListPagesAndSearches() {
        CarActivity cars = Robolectric.buildActivity(CarActivity.class).setup().get();
        waitFor(() -> cars.carAdapter.getItemCount() == 10);

        cars.carRv.scrollToPosition(9);
        drag(cars.refreshSwp, 300, 100);
        waitFor(() -> cars.carAdapter.getItemCount() == 12);
        drag(cars.refreshSwp, 300, 100);
        waitFor(() -> cars.refreshSwp.state == com.scwang.smartrefresh.layout.constant.RefreshState.None && cars.page == 2);
        assertEquals(12, cars.carAdapter.getItemCount());

        cars.searchCs.editText.setText("浙F");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        waitFor(() -> cars.carAdapter.getItemCount() == 2);
        assertEquals("浙F55667", cars.carAdapter.items.get(0).getLicensePlate());
        assertEquals(1, cars.page);
    }

    /** Load-more asks for page 2 with the first page's size, so the 11th and 12th workers follow the first 10. */
    @Test
    public void personnelLoadMoreContinuesTheFirstPage() {
        PersonnelActivity people = Robolectric.buildActivity(PersonnelActivity.class).setup().get();
        waitFor(() -> people.personnelAdapter.getItemCount() == 10);
        people.personnelRv.scrollToPosition(9);
        drag(people.refreshSwp, 300, 100);
        waitFor(() -> people.personnelAdapter.getItemCount() == 12);
        assertEquals("韩雪", people.personnelAdapter.items.get(11).getName());
    }

    /** The list holds today's records; a name search reloads that name's only (none for an unknown name); an empty search lists all again. */
    @Test
    public void attendanceSearchesByName() {
        AttendanceActivity attendance = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        waitFor(() -> attendance.attendanceAdapter.getItemCount() == 3);
        assertEquals(java.time.LocalDate.now().toString(), attendance.attendanceAdapter.items.get(0).getDate());
        attendance.searchCs.editText.setText("林建国");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        waitFor(() -> attendance.attendanceAdapter.getItemCount() == 1);
        assertEquals("林建国", attendance.attendanceAdapter.items.get(0).getPersonName());
        attendance.searchCs.editText.setText("无此人");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        waitFor(() -> attendance.attendanceAdapter.getItemCount() == 0);
        attendance.searchCs.editText.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        waitFor(() -> attendance.attendanceAdapter.getItemCount() == 3);
    }

    /** Picking a type, then a site from the popup, narrows the records; 全部 drops the type again. */
    @Test
    public void enterExitFiltersByTypeAndSite() {
        EnterAndExitActivity records = Robolectric.buildActivity(EnterAndExitActivity.class).setup().get();
        waitFor(() -> records.enterAndExitAdapter.getItemCount() == 10 && records.directoryTree != null);
        // a tap on the site header while the site tree is missing (not arrived yet, or failed) opens nothing
        DirectoryTree tree = records.directoryTree;
        records.directoryTree = null;
        records.findViewById(R.id.tv_enterandexit_directory).performClick();
        assertNull(records.customPopUp);
        records.directoryTree = tree;
        TextView type = records.findViewById(R.id.tv_enterandexit_type);
        type.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        // the cars: three at 滨江一号工地, one at 南湖安置房工地
        waitFor(() -> records.enterAndExitAdapter.getItemCount() == 4);
        assertEquals("车辆", type.getText().toString());
        for (EnterAndExitBean.ResultBean.DataBean row : records.enterAndExitAdapter.items) {
            assertEquals("2", row.getAlarmType());
        }

        records.findViewById(R.id.tv_enterandexit_directory).performClick();
        pick(records.customPopUp.level1List, 0);
        pick(records.customPopUp.level2List, 0);
        waitFor(() -> records.enterAndExitAdapter.getItemCount() == 3);
        assertEquals("滨江一号工地", ((TextView) records.findViewById(R.id.tv_enterandexit_directory)).getText().toString());

        type.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // all twelve of 滨江一号工地, ten a page
        waitFor(() -> records.enterAndExitAdapter.getItemCount() == 10);
        for (EnterAndExitBean.ResultBean.DataBean row : records.enterAndExitAdapter.items) {
            assertEquals("滨江一号工地", row.getBuildName());
        }
    }

    /** The overview's alarm rank counts from 1. */
    @Test
    public void siteOverviewRanksFromOne() {
        SiteSeeActivity overview = Robolectric.buildActivity(SiteSeeActivity.class).setup().get();
        waitFor(() -> overview.alarmRankAdapter.getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3; i++) {
            AlarmRankAdapter.AlarmRankViewHolder row = (AlarmRankAdapter.AlarmRankViewHolder) overview.alarmBankRv.findViewHolderForAdapterPosition(i);
            assertEquals("" + (i + 1), row.bankView.getText().toString());
        }
    }

    /** The site search narrows the list (the whole text, an "&" too); a site opens its detail: camera pie and, per period, the violation counts by type. */
    @Test
    public void siteSearchOpensDetailWithCharts() {
        SiteActivity sites = Robolectric.buildActivity(SiteActivity.class).setup().get();
        waitFor(() -> sites.siteAdapter.getItemCount() == 3);
        sites.searchCs.editText.setText("滨江&");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        waitFor(() -> sites.siteAdapter.getItemCount() == 0);
        sites.searchCs.editText.setText("滨江");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        waitFor(() -> sites.siteAdapter.getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView list = sites.findViewById(com.calnolor.AIConstructionSite.R.id.rv_site);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("101", next.getStringExtra("worksiteId"));

        SiteDetailActivity detail = Robolectric.buildActivity(SiteDetailActivity.class, next).setup().get();
        // site 101 has three cameras, two online
        waitFor(() -> detail.pieChart.getData() != null);
        PieDataSet slices = (PieDataSet) detail.pieChart.getData().getDataSet();
        assertEquals("在线=2.0, 离线=1.0", slice(slices.values.get(0)) + ", " + slice(slices.values.get(1)));
        assertEquals("摄像头总数：3", detail.pieChart.centerText.toString());

        // alarms of site 101 by days before today: each page counts those of its last 1/7/15/30 days
        String[] expected = {
                "{区域入侵=2, 未戴安全帽=3, 未穿反光衣=1, 烟火识别=0}",
                "{区域入侵=3, 未戴安全帽=4, 未穿反光衣=2, 烟火识别=1}",
                "{区域入侵=3, 未戴安全帽=5, 未穿反光衣=2, 烟火识别=2}",
                "{区域入侵=3, 未戴安全帽=6, 未穿反光衣=2, 烟火识别=2}"};
        for (int page = 0; page < 4; page++) {
            detail.violationsVp.setCurrentItem(page);
            ViolationsFragment fragment = violations(detail, detail.integers[page]);
            waitFor(() -> fragment.barChart.getData() != null);
            Map<String, Integer> counts = new TreeMap<>();
            for (BarEntry bar : fragment.barChart.getData().dataSets.get(0).values) {
                counts.put(fragment.barChart.getXAxis().getValueFormatter().format(bar.x), (int) bar.y);
            }
            assertEquals("days " + detail.integers[page], expected[page], counts.toString());
        }
    }

    /** Taps the title of a row of a popup list, once the popup has laid the list out. */
    static void pick(androidx.recyclerview.widget.RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_search_title).performClick();
    }

    static String slice(PieEntry entry) {
        return entry.getLabel() + "=" + entry.getValue();
    }

    static ViolationsFragment violations(SiteDetailActivity detail, int days) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof ViolationsFragment && ((ViolationsFragment) f).start == days) {
                return (ViolationsFragment) f;
            }
        }
        throw new AssertionError("no page for " + days + " days");
    }

    /** A finger moving from fromY to toY over the view. */
    public static void drag(View view, float fromY, float toY) {
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, toY, 0));
    }
}
