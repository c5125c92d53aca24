/*
 * Tests DeviceListFragment against the P2P data that StandInServer serves. The first test runs
 * SplashActivity so the stored preferences turn P2P on and name the server. It then hosts the
 * fragment, waits for the filtered list and clicks the first row. The second test blanks the
 * server preference and expects the empty view. show() hosts the fragment in a bare
 * FragmentActivity, and waitFor, borrowed from another test class, polls for work done off the
 * main thread.
 */
package app.device.fragment;

import static com.calnolor.AIConstructionSite.page.home.fragments.WorkFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calnolor.AIConstructionSite.page.p2p.DeviceDetailActivity;
import com.calnolor.AIConstructionSite.page.splash.SplashActivity;
import com.example.p2ptestandroid.p2p.P2PChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import app.common.util.CommonUtils;
import stubs.server.StandInServer;

/** The P2P device list shows the devices the P2P server lists and opens a device's detail. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListFragmentTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // Clears the static P2PChannel so each test builds a channel from its own preferences.
        P2PChannel.p2PChannel = null;
    }

    @Test
    public void listsServerDevicesAndOpensDetail() {
        // the splash fetches the P2P server config, which turns P2P on and names the server
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash saves the settings asynchronously, so wait for the flag before reading the
        // server address.
        waitFor(() -> CommonUtils.getPrefBoolean("isP2pEnable"));
        assertEquals("203.0.113.10:47829", CommonUtils.getDefaultPrefString("p2pServer"));

        DeviceListFragment fragment = show();
        // the server also lists an app client (user android_1001); only client_server* devices stay
        waitFor(() -> fragment.adapter.getItemCount() == 2);
        assertEquals("client_server01", fragment.adapter.items.get(0).userId);
        assertEquals("35002", fragment.adapter.items.get(1).deviceId);

        // RecyclerView creates view holders only after measure and layout, so without these two
        // calls findViewHolderForAdapterPosition(0) would return null.
        fragment.recyclerView.measure(1080, 1920);
        fragment.recyclerView.layout(0, 0, 1080, 1920);
        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), next.getComponent().getClassName());
        // The first row is client_server01, whose device id is 35001; the click passes that id as
        // the deviceId extra.
        assertEquals("35001", next.getStringExtra("deviceId"));
    }

    @Test
    public void noServerShowsEmptyView() {
        // With no server address, the fragment is expected to show emptyView and hide the list.
        CommonUtils.putPrefString("p2pServer", "");
        DeviceListFragment fragment = show();
        waitFor(() -> fragment.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());
    }

    static DeviceListFragment show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceListFragment fragment = new DeviceListFragment();
        fragment.setUserVisibleHint(true);
        // commitNow attaches the fragment synchronously, so its views exist when show returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
