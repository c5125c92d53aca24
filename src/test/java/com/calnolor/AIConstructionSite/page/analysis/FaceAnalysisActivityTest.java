/*
 * Drives face search end to end. From the live monitor screen, the search button opens a chooser,
 * and the picker returns a named gallery picture. The face analysis screen then lists the matching
 * figures and their clips and plays them. Setup signs in a session the same way the other screen
 * tests do and installs Phone on the application. The helpers share one flow: pick answers the
 * chooser and picker for whichever activity asked, next and waitFor poll until an asynchronous
 * result appears, and playing reads the IJK core behind the player view.
 */
package com.calnolor.AIConstructionSite.page.analysis;

import static com.calnolor.AIConstructionSite.page.home.fragments.WorkFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.monitor.MonitorDetailActivity;
import com.calnolor.AIConstructionSite.page.monitor.fragment.MonitorDetailFragment;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.common.util.CommonUtils;
import app.player.ijk.IjkVideoPlayer;
import player.control.dispatch.PlayDispatcher;
import stubs.server.CloudApi;
import stubs.server.Phone;
import stubs.server.StandInServer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The live view's search button -> a gallery picture -> its figure's clips on the face
 * analysis screen, played minute by minute and on to the next clip; a picture of nobody -> the tip.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceAnalysisActivityTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        CloudApi.load();
        CloudApi.sessions.put("face-token", new JSONObject().fluentPut("userId", "1001"));
        CommonUtils.putPrefString("authorization", "face-token");
        CommonUtils.putPrefString("tenantId", "1001");
        Phone.install(RuntimeEnvironment.getApplication());
    }

    @Test
    public void matchingPictureShowsClipsThatPlayOnAndSearchAgain() {
        MonitorDetailActivity live = openLive();
        // The search button lives in the live fragment inside the detail fragment; clicking it
        // shows the chooser dialog that pick answers.
        MonitorDetailFragment detail = (MonitorDetailFragment) live.mBaseFragment;
        detail.monitorLiveFragment.searchLayout.performClick();
        pick(live, "face_red.png");

        // The analysis screen is started only after the server answers, so next polls until an
        // intent is queued.
        Intent started = next(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(FaceAnalysisActivity.class.getName(), started.getComponent().getClassName());
        // Built from the started intent, so it carries what the live screen passed.
        FaceAnalysisActivity face = Robolectric.buildActivity(FaceAnalysisActivity.class, started).setup().get();
        // 王强 and the camera tile; his two sightings on c1011 as clips, the first playing
        assertEquals("F001", face.figureAdapter.figures.get(0).getFaceId());
        assertEquals(2, face.recordAdapter.clips.size());
        // The first clip holds three minute files, played in turn before the second clip starts.
        assertEquals(3, face.recordAdapter.clips.get(0).getPathList().size());
        // Play begins with the first minute file, whose path ends in /08/02.mp4.
        waitFor(() -> playing(face, "/08/02.mp4"));

        // each minute file ends, the next plays; after the last minute the next clip starts
        waitFor(() -> {
            // Each poll advances the paused looper 5 s so the current minute file can end and the
            // next begin; polling stops once /09/05.mp4 plays.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return playing(face, "/09/05.mp4");
        });
        // The adapter marks the second clip as the one now playing.
        assertTrue(face.recordAdapter.clips.get(1).isPlaying());

        // search again from the camera tile: another picture, another figure
        tapCameraTile(face);
        pick(face, "face_blue.png");
        // Three entries: 王强, the new figure, and the camera tile, which stays last.
        waitFor(() -> face.figureAdapter.figures.size() == 3);
        // The new figure is inserted ahead of the camera tile, at index 1.
        assertEquals("F002", face.figureAdapter.figures.get(1).getFaceId());
        assertEquals("赵敏", face.figureAdapter.figures.get(1).getUserName());
        // The clip list now shows only the new figure's single clip.
        assertEquals(1, face.recordAdapter.clips.size());

        // the first person again: told he is listed, switched back to his clips, not added twice
        tapCameraTile(face);
        pick(face, "face_red.png");
        // A face already listed switches the current clip back to F001 instead of adding an entry.
        waitFor(() -> "F001".equals(face.currentVideoClip.getFigureId()));
        assertEquals("该人物记录中已存在， 他是王强", ShadowToast.getTextOfLatestToast());
        // Still three entries, so the repeated face was not added.
        assertEquals(3, face.figureAdapter.figures.size());
    }

    @Test
    public void pictureOfNobodyShowsTheTip() {
        MonitorDetailActivity live = openLive();
        ((MonitorDetailFragment) live.mBaseFragment).monitorLiveFragment.searchLayout.performClick();
        // A picture with no face match.
        pick(live, "site_green.png");
        // The toast appears only after the server answers, so the test polls for it.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(CommonUtils.getResString(R.string.no_figure_record), ShadowToast.getTextOfLatestToast());
        // No analysis screen is started when nothing matches.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Opens the live monitor for channel c1011 of site 101 with analyze ability on, the channel
     * whose sightings the clips come from.
     */
    static MonitorDetailActivity openLive() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonitorDetailActivity.class)
                .putExtra("channelName", "东门").putExtra("channelId", "c1011").putExtra("deviceId", "d1011")
                .putExtra("buildId", "101").putExtra("deviceType", "1").putExtra("hasAnalyzeAbility", "1");
        return Robolectric.buildActivity(MonitorDetailActivity.class, intent).setup().get();
    }

    /** In the shown chooser: album; in the picker: the named gallery picture; its result back to the caller. */
    static void pick(Activity caller, String name) {
        // The chooser opened by the search button or the camera tile is the latest dialog.
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // The picker must be started for a result under request code 188, the code the result is
        // delivered back with.
        assertEquals(188, request.requestCode);
        // Clears the queue so the picker's own start is not later returned by
        // getNextStartedActivity, which next relies on.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, request.intent).setup().get();
        // Finds the TextView with the picture's name and clicks its parent, the picture's row.
        clickText(picker.getWindow().getDecorView(), name);
        // Choosing a picture finishes the picker with its result.
        assertTrue(picker.isFinishing());
        // Hands the picker's result code and data to the caller, as the framework would on return.
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Lays out the figure row and taps its last tile, the camera. */
    static void tapCameraTile(FaceAnalysisActivity face) {
        RecyclerView row = face.figureRv;
        // Measured and laid out by hand at 720 x 200 so the RecyclerView creates view holders;
        // findViewHolderForAdapterPosition needs them.
        row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 720, 200);
        // The last adapter position is the camera tile.
        row.findViewHolderForAdapterPosition(face.figureAdapter.getItemCount() - 1).itemView.performClick();
    }

    static boolean clickText(View view, String text) {
        // Matches on the exact text and clicks the parent, not the label itself.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return ((View) view.getParent()).performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Searches depth first and stops at the first match; returns false when no view
                // carries the text.
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean playing(FaceAnalysisActivity face, String suffix) {
        PlayDispatcher dispatcher = (PlayDispatcher) face.playerView.player;
        // Null while the dispatcher has no inner player yet, so playing can be polled from the
        // start.
        IjkMediaPlayer core = dispatcher.player == null ? null : ((IjkVideoPlayer) dispatcher.player).mMediaPlayer;
        // The suffix check tells which minute file is current.
        return core != null && core.isPlaying() && core.dataSource.endsWith(suffix);
    }

    static <T> T next(java.util.function.Supplier<T> source) {
        // A one-slot array lets the lambda keep the first non-null result. Once it is set, the
        // short-circuit stops source being called again, so a value taken from a queue is not
        // consumed twice.
        Object[] found = new Object[1];
        waitFor(() -> found[0] != null || (found[0] = source.get()) != null);
        @SuppressWarnings("unchecked") T t = (T) found[0];
        return t;
    }
}
