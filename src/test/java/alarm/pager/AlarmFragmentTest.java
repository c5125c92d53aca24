/*
 * Robolectric tests of AlarmFragment against StandInServer and CloudApi. setUp starts the server,
 * loads the API and stores a session token and tenant in preferences. show attaches the fragment
 * to a blank FragmentActivity and drains the main looper. The first test covers the navigator
 * titles, the first page of alarms, load-more and refresh driven by drags on the swipe layout, and
 * a click that starts AlarmDetailActivity. The second covers pages keeping their own results and
 * an empty type turning off both gestures.
 */
package alarm.pager;

import static com.calnolor.AIConstructionSite.page.work.WorkScreensTest.drag;
import static com.calnolor.AIConstructionSite.page.home.fragments.WorkFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.calnolor.AIConstructionSite.page.alarm.AlarmDetailActivity;
import com.calnolor.AIConstructionSite.page.alarm.fragment.AlarmTypeFragment;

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

/** The alarm tab pages through the stand-in's 25 alarms per type tab and opens an alarm. */
@RunWith(RobolectricTestRunner.class)
public class AlarmFragmentTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        CloudApi.load();
        // a signed-in session, as the login screen leaves it
        CloudApi.sessions.put("alarm-token", new JSONObject().fluentPut("userId", "1001"));
        CommonUtils.putPrefString("authorization", "alarm-token");
        CommonUtils.putPrefString("tenantId", "1001");
    }

    @Test
    public void pagesRefreshesAndOpensAnAlarm() {
        AlarmFragment tab = show();
        CommonNavigator navigator = (CommonNavigator) tab.indicator.navigator;
        // One title view per alarm type, four in all.
        assertEquals(4, navigator.titleViews.size());
        assertEquals("视频预警", ((TextView) navigator.titleViews.get(1)).getText().toString());

        AlarmTypeFragment page = tab.fragments.get(0);
        // 20 rows make a full first page. Loading answers asynchronously, so the test waits on the
        // count.
        waitFor(() -> page.alarmAdapter.getItemCount() == 20);
        assertEquals("A005", page.alarmAdapter.alarms.get(0).getId());

        // push up at the list's end: page 2 holds the last 5; page 3 is empty, so page stays 2
        page.alarmTypeRV.scrollToPosition(19);
        // Dragging from y 300 up to 100, with the last row in view, triggers load-more.
        drag(page.alarmSf, 300, 100);
        waitFor(() -> page.alarmAdapter.getItemCount() == 25);
        drag(page.alarmSf, 300, 100);
        waitFor(() -> page.page == 2);
        // The empty third page added no rows, so the count is still 20 + 5.
        assertEquals(25, page.alarmAdapter.getItemCount());

        // pull down at the top: page 1 replaces the list
        page.alarmTypeRV.scrollToPosition(0);
        // Dragging from y 100 down to 400 with the first row in view triggers refresh.
        drag(page.alarmSf, 100, 400);
        waitFor(() -> page.alarmAdapter.getItemCount() == 20);
        assertEquals(1, page.page);

        page.alarmTypeRV.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records the started intent instead of opening the activity, and the shadow
        // application hands it back here.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extras carry the first alarm's id and type text.
        assertEquals("A005", next.getStringExtra("id"));
        assertEquals("南湖安置房工地未穿反光衣", next.getStringExtra("alarmType"));
    }

    /** Pages share one activity: each page's results reach that page; types 2 and 3 stay empty. */
    @Test
    public void eachPageKeepsItsOwnResultsAndEmptyTypesStayEmpty() {
        AlarmFragment tab = show();
        // switch before page 0's first answer is in
        navigatorTitle(tab, 1).performClick();
        waitFor(() -> tab.fragments.get(0).alarmAdapter.getItemCount() == 20
                && tab.fragments.get(1).alarmAdapter.getItemCount() == 20);

        navigatorTitle(tab, 2).performClick();
        // Idling runs the queued switch and the empty answer before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        AlarmTypeFragment empty = tab.fragments.get(2);
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
        // Both refresh and load-more must be off for an empty type.
        assertFalse(empty.alarmSf.enableRefresh || empty.alarmSf.enableLoadMore);
        assertEquals(0, empty.alarmAdapter.getItemCount());
    }

    static View navigatorTitle(AlarmFragment tab, int index) {
        return ((CommonNavigator) tab.indicator.navigator).titleViews.get(index);
    }

    static AlarmFragment show() {
        // setup takes the activity through create, start and resume so fragment transactions can
        // commit.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AlarmFragment tab = new AlarmFragment();
        // the home pager makes the tab visible
        tab.setUserVisibleHint(true);
        // commitNow attaches the fragment at once, and the idle below then runs the work it
        // posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }
}
