package com.calnolor.AIConstructionSite.page.work;

import static com.calnolor.AIConstructionSite.page.home.fragments.WorkFragmentTest.signIn;
import static com.calnolor.AIConstructionSite.page.home.fragments.WorkFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calnolor.AIConstructionSite.page.work.fragment.ViolationsFragment;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

import androidx.fragment.app.Fragment;
import stubs.server.CloudApi;
import stubs.server.StandInServer;

/** J19: the work screens show the stand-in's lists, narrow them by search, page them, and chart a site's figures. */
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

    /** The site search narrows the list; a site opens its detail: camera pie and, per period, the violation counts by type. */
    @Test
    public void siteSearchOpensDetailWithCharts() {
        SiteActivity sites = Robolectric.buildActivity(SiteActivity.class).setup().get();
        waitFor(() -> sites.siteAdapter.getItemCount() == 3);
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
