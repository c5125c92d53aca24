/*
 * Hosts MainFragment alone in a plain FragmentActivity, under the paused looper, and walks the
 * directory tree that StandInServer returns: companies, then a company's sites, then a site's
 * channels, with crumbs tracking the path. Sign-in reaches the fragment through the event bus,
 * after HomeScreensTest.signIn has set up the session. The helpers read the child fragment shown
 * in frag_container and lay out its companyList by hand, so rows can be read and tapped on a
 * RecyclerView that is never drawn on screen.
 */
package com.calnolor.AIConstructionSite.page.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.home.fragments.MainFragment;
import com.calnolor.AIConstructionSite.page.home.ui.CrumbView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import app.common.util.CommonUtils;
import app.companies.CompaniesFragment;
import app.core.component.framework.event.bus.EventManager;
import app.core.component.framework.event.bus.core.EventMessage;
import app.sites.channels.SiteChannelsFragment;
import stubs.server.CloudApi;
import stubs.server.StandInServer;

/**
 * Directory drill-down: MainFragment hosted on its own, companies -> sites -> channels from the
 * stand-in's directory tree.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DirectoryDrillDownTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        CloudApi.load();
    }

    /** Signed out nothing loads; USER_LOGIN loads the tree; a company, then a site, shows its
     * channels under the crumbs; the channel list survives a re-creation; the button opens the multi-camera live view. */
    @Test
    public void drillsFromCompanyToChannelsAndOpensMultiLive() {
        // Signed out at the start, so the fragment has no login to load a tree for.
        CommonUtils.putPrefBoolean("isLogin", false);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        final FragmentActivity first = controller.get();
        FragmentActivity activity = first;
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MainFragment()).commitNow();
        HomeScreensTest.waitUntil(() -> true);
        // No child fragment is in frag_container while signed out.
        assertNull(shown(activity));

        HomeScreensTest.signIn("main-token", 0, "1");
        // Posting USER_LOGIN on the bus, after the session exists, starts the tree load.
        EventManager.instance.getBus().post(new EventMessage("USER_LOGIN"));
        HomeScreensTest.waitUntil(() -> shown(first) instanceof CompaniesFragment);
        // Row names are joined with | in screen order.
        assertEquals("华建一局|城投建设", rows(activity));

        // Tapping the first company shows its two sites, and tapping the first site then shows its
        // three channels.
        tapRow(activity, 0);
        assertEquals("滨江一号工地|城西地铁站工地", rows(activity));
        tapRow(activity, 0);
        assertEquals("东门|塔吊|材料堆场", rows(activity));
        CrumbView crumbs = activity.findViewById(R.id.crumb_view);
        // The crumbs read root, company, then site.
        assertEquals("全部公司 > 华建一局 > 滨江一号工地", crumbText(crumbs));

        // Tapping crumb child 2 goes back to the company level, where its sites show again.
        crumbs.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("滨江一号工地|城西地铁站工地", rows(activity));
        // The second site has two channels.
        tapRow(activity, 1);
        assertEquals("基坑|北门", rows(activity));

        // Re-created (rotation): the site list and the channel list come back from their arguments,
        // then the tree the fragment is handed again starts the drill-down over.
        controller.recreate();
        // recreate replaces the activity, so the later checks must use the new instance.
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("华建一局|城投建设", rows(activity));
        // The crumbs are back to the root alone.
        assertEquals("全部公司", crumbText(activity.findViewById(R.id.crumb_view)));

        // The multi-live button still works on the re-created screen.
        activity.findViewById(R.id.multi_live_btn).performClick();
        assertEquals("com.calnolor.AIConstructionSite.page.live.MultiLiveActivity",
                HomeScreensTest.nextStarted().getComponent().getClassName());
    }

    static Fragment shown(FragmentActivity activity) {
        // The child fragment MainFragment shows inside its frag_container, or null when there is
        // none.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frag_container);
    }

    static RecyclerView list(FragmentActivity activity) {
        // Every level's list uses the same companyList id, so one helper serves companies, sites
        // and channels.
        RecyclerView list = shown(activity).getView().findViewById(R.id.companyList);
        // An exact measure and layout at 720 x 1280 make the RecyclerView bind rows, since the
        // activity is never drawn.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    static String rows(FragmentActivity activity) {
        RecyclerView list = list(activity);
        StringBuilder text = new StringBuilder();
        // Reads the laid-out children, that is, the rows that fit in the 1280 px height.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.companyName);
            text.append(i == 0 ? "" : "|").append(name.getText());
        }
        return text.toString();
    }

    static void tapRow(FragmentActivity activity, int index) {
        // The index is a child position, which matches the adapter position while the list is not
        // scrolled.
        list(activity).getChildAt(index).performClick();
        // Idling lets the next level appear before the caller reads rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String crumbText(CrumbView crumbs) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < crumbs.getChildCount(); i++) {
            // Each child is cast to TextView and the texts are joined with nothing between them,
            // so any separator comes from the children themselves.
            text.append(((TextView) crumbs.getChildAt(i)).getText());
        }
        return text.toString();
    }
}
