/*
 * Opens DeviceDetailActivity for a device id, with the P2P server address stored in preferences
 * and P2PChannel's static instance cleared before each test. The first test starts the live stream
 * by firing the surface callbacks by hand, waits for three face frames, then plays the second
 * record from the record page and waits for a new media player. The second test opens a device
 * without records and checks the empty tip. It then checks that destroying the screen clears the
 * shared channel's record listener. reviewPage() idles the main looper so the pager's fragments
 * exist, then picks the ReviewListFragment from the activity's fragments.
 */
package com.calnolor.AIConstructionSite.page.p2p;

import static com.calnolor.AIConstructionSite.page.home.fragments.WorkFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.p2ptestandroid.p2p.P2PChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import app.common.util.CommonUtils;
import app.device.fragment.ReviewListFragment;
import stubs.server.StandInServer;

/** A P2P device's live stream, face frames, record list and the playback of a record. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // Clearing the static channel ensures that P2PChannel.p2PChannel, read after destroy
        // below, is the one this test's screen made.
        P2PChannel.p2PChannel = null;
        CommonUtils.putPrefString("p2pServer", "203.0.113.10:47829");
    }

    @Test
    public void showsFacesListsRecordsAndPlaysOne() {
        DeviceDetailActivity activity = open("35001");
        // live stream: the player on udp://127.0.0.1:1234 renders the device's frames
        SurfaceHolder holder = shadowOf(activity.surfaceView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : shadowOf(activity.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        waitFor(() -> activity.loadingProgress.getVisibility() == View.GONE);
        waitFor(() -> activity.previewFragment.imageAdapter.getItemCount() == 3);

        // Page 2 of the pager is the record list returned by reviewPage().
        activity.viewPager.setCurrentItem(2);
        ReviewListFragment review = reviewPage(activity);
        waitFor(() -> review.adapter.getItemCount() == 3);
        // Plain ints are passed as MeasureSpecs. 1080 and 1920 have zero mode bits, so they read
        // as UNSPECIFIED with those sizes.
        review.recyclerView.measure(1080, 1920);
        review.recyclerView.layout(0, 0, 1080, 1920);
        // The old player is kept so that the wait passes only once playing the record has replaced
        // it with a new one.
        Object oldPlayer = activity.mediaPlayer;
        review.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(
                com.calnolor.AIConstructionSite.R.id.iv_play_button).performClick();
        waitFor(() -> activity.mediaPlayer != oldPlayer && activity.mediaPlayer.isPlaying()
                && activity.loadingProgress.getVisibility() == View.GONE);
    }

    /** The record page of a device without records shows the empty tip; closed, it no longer listens on the shared channel. */
    @Test
    public void deviceWithoutRecordsShowsEmptyTip() {
        // The controller is kept so the test can drive pause, stop and destroy later.
        ActivityController<DeviceDetailActivity> screen = screen("35002").setup();
        DeviceDetailActivity activity = screen.get();
        activity.viewPager.setCurrentItem(2);
        ReviewListFragment review = reviewPage(activity);
        waitFor(() -> review.emptyTip.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, review.recyclerView.getVisibility());
        screen.pause().stop().destroy();
        // The shared static channel outlives the activity, so a listener left on it would keep
        // pointing at the destroyed screen's page.
        assertNull(P2PChannel.p2PChannel.mRecordListener);
    }

    static DeviceDetailActivity open(String deviceId) {
        return screen(deviceId).setup().get();
    }

    static ActivityController<DeviceDetailActivity> screen(String deviceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity.class)
                .putExtra("deviceId", deviceId).putExtra("userId", "client_server");
        return Robolectric.buildActivity(DeviceDetailActivity.class, intent);
    }

    static ReviewListFragment reviewPage(DeviceDetailActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReviewListFragment) {
                return (ReviewListFragment) f;
            }
        }
        // Reached only when no ReviewListFragment exists after idling.
        throw new AssertionError("no review page");
    }
}
