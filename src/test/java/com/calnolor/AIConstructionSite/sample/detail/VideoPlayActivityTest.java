package com.calnolor.AIConstructionSite.sample.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.calnolor.AIConstructionSite.model.user.impl.task.GetLoginTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.HistoryBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.user.LoginData;
import com.calnolor.wheatapp.history.api.service.IPlayHistoryService;
import com.calnolor.wheatapp.player.impl.manager.view.PlayerViewDetailVodNormal;
import com.calnolor.wheatapp.player.impl.model.api.bean.SeekScenes;
import com.calnolor.wheatapp.player.impl.model.api.bean.SettingMenuBean;
import com.calnolor.wheatapp.player.impl.model.impl.core.PlayCoreHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.common.util.CommonUtils;
import app.data.request.base.RequestCallback;
import app.detail.flow.PlayController;
import app.detail.flow.PlayHelper;
import app.http2.HostSetting;
import app.player.core.PlayerManager;
import app.player.core.config.PlayerConfig;
import app.player.core.view.PlayerControl;
import app.player.ijk.IjkVideoPlayer;
import app.player.model.SeekKeyInfo;
import app.player.progress.ProgressRefreshHandler;
import app.player.progress.ProgressRefresher;
import app.player.viewmodel.PlayerViewModel;
import app.res.ids.PlayerStringIds;
import app.service.ServiceHolder;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import melrovik.action.DefaultPlayAction;
import melrovik.action.PlayAction;
import melrovik.action.seek.SeekVodAction;
import okhttp3.mockwebserver.MockResponse;
import player.control.dispatch.PlayDispatcher;
import player.flow.PlayerViewFlow;
import stubs.server.CloudApi;
import stubs.server.StandInServer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * A signed-in user opens VOD V001; the detail flow plays its first volume at the stand-in's
 * url, the setting panel switches definition (new url, same position) and proportion, leaving and
 * returning pauses and resumes (a video the user paused stays paused), and leaving the page records the position as history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoPlayActivityTest {

    /**
     * Set by open. Every accessor reads through it, so accessors only work once a test has opened
     * a video.
     */
    ActivityController<VideoPlayActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The server goes up first because signIn makes an HTTP request and reads CloudApi's
        // captchas, so it has to come after both.
        StandInServer.start();
        CloudApi.load();
        signIn();
    }

    @Test
    public void playsSwitchesPausesAndKeepsHistory() throws Exception {
        // open only builds the activity, and playing then polls until the ijk core exists and
        // reports playing, or fails after 15 s.
        open("V001");
        IjkMediaPlayer core = playing();
        // The first volume is chosen, and its url ends in _1, the first definition.
        assertTrue(core.dataSource, core.dataSource.endsWith("/media/vod/V001-1_1.mp4"));
        // The duration is in milliseconds, so 600 000 means 600 s.
        assertEquals(600_000, core.getDuration());
        // the opening titles (20 s) are skipped
        await(() -> core().getCurrentPosition() >= 20_000);

        // definition: the panel's click on 高清 asks for the url again and plays it from here on
        advance(5_000);
        // The position is taken after 5 s of looper time. The new core must reach at least this
        // value and land within 1 s of it, which shows that the switch keeps the position.
        long before = core.getCurrentPosition();
        // The panel's menus are indexed by MenuStyle ordinal, so this finds the definition menu,
        // which has three items. Index 1 is the one clicked below.
        SettingMenuBean definition = panel().menuData.menus.get(SettingMenuBean.MenuStyle.DEFINITION.ordinal());
        assertEquals(3, definition.items.size());
        panel().itemCallback.onMenuClick(menuItem(SettingMenuBean.MenuStyle.DEFINITION, 1));
        // await returns core() at the moment the condition holds, so hd is the player that serves
        // the _2 url, not the earlier one.
        IjkMediaPlayer hd = await(() -> core().dataSource.endsWith("_2.mp4") && core().getCurrentPosition() >= before);
        assertTrue(hd.getCurrentPosition() + " vs " + before, Math.abs(hd.getCurrentPosition() - before) < 1_000);

        // proportion: 填充 switches off the original proportion; speed 1.5X; skip titles off
        panel().itemCallback.onMenuClick(menuItem(SettingMenuBean.MenuStyle.VIDEO_ASPECT_RATIO, 0));
        // The proportion setting lives in the process-wide PlayerConfig singleton, so it is read
        // there and not from the player.
        assertFalse(PlayerConfig.INSTANCE.shouldPlayOriginalProportion());
        // Item 3 of the speed menu must set the core to exactly 1.5, which is why the comparison
        // has a delta of 0.
        panel().itemCallback.onMenuClick(menuItem(SettingMenuBean.MenuStyle.PLAY_SPEED, 3));
        assertEquals(1.5f, core().speed, 0f);
        panel().itemCallback.onMenuClick(menuItem(SettingMenuBean.MenuStyle.SKIP_TITLE_TAIL, 1));
        assertFalse(PlayerConfig.INSTANCE.shouldSkipTitles());

        // leave and return
        controller.pause();
        // settle runs about ten looper passes, so the pause set off by the lifecycle call has
        // taken effect before the check.
        settle();
        assertFalse(core().isPlaying());
        long paused = core().getCurrentPosition();
        // Moving the looper clock 3 s without any change in position shows that the core really
        // stopped, not just that it reports not playing.
        advance(3_000);
        assertEquals(paused, core().getCurrentPosition());
        controller.resume();
        // playing again, with its progress refreshed again
        await(() -> core().isPlaying() && refresher().timer != null);
        // paused by the user (enter) before leaving, it stays paused on return
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0);
        // ENTER on a playing video toggles it to paused. key settles the looper first, so the
        // state is final here.
        assertFalse(core().isPlaying());
        // One pause and resume cycle follows. The user's pause must survive it, unlike the
        // lifecycle pause above, which resumed.
        advance(1_000);
        controller.pause();
        settle();
        advance(1_000);
        controller.resume();
        settle();
        advance(1_000);
        assertFalse(core().isPlaying());

        // leaving the page keeps the position as history
        advance(2_000);
        // This is the position read just before leaving. The saved history must be within 1 s of
        // it.
        long position = core().getCurrentPosition();
        // finish is followed by pause and stop, so the history is written while the page goes
        // away.
        controller.get().finish();
        controller.pause().stop();
        // A one-element array lets the lambda hand back its result. It is read right after the
        // call, so the test needs the callback to run before getHistory returns.
        HistoryBean[] history = new HistoryBean[1];
        ServiceHolder.getService(IPlayHistoryService.class).getHistory("V001", h -> history[0] = h);
        assertNotNull(history[0]);
        assertTrue(Math.abs(history[0].getCurTime() - position) < 1_000);
        // The history points at the first volume, the one that was playing.
        assertEquals("V001-1", history[0].getVolumeId());
    }

    /** A stream the stand-in lacks shows the error view; its retry plays once the stream exists. */
    @Test
    public void missingStreamShowsErrorAndRetryPlays() throws Exception {
        StandInServer.register("/media/vod/V002-1", request -> new MockResponse().setResponseCode(404));
        try {
            open("V002");
            await(() -> fullView().mErrorView != null && fullView().mErrorView.getVisibility() == View.VISIBLE);
            // The error has to show in both the full and the small info view.
            assertEquals(View.VISIBLE, smallView().mErrorView.getVisibility());
            View retry = fullView().mErrorView.retryLayout;
            // Removing the 404 handler before the click lets the retry reach the server's normal
            // answer.
            StandInServer.modules.remove("/media/vod/V002-1");
            retry.performClick();
            IjkMediaPlayer core = await(() -> core() != null && core().isPlaying());
            // The retry is expected to play the _2 url of the same volume.
            assertTrue(core.dataSource.endsWith("/media/vod/V002-1_2.mp4"));
        } finally {
            StandInServer.modules.remove("/media/vod/V002-1");
        }
    }

    /**
     * Seek rules on V002 (300 s): a held key steps 10 s, 20 s from the ninth repeat, and never past
     * the end; close to the end a forward key is refused; voice and position seeks past the limits
     * are refused with their toasts.
     */
    @Test
    public void seekStepsAndLimits() throws Exception {
        open("V002");
        playing();
        // The first press has repeat 0. Its target is the base that the following presses step
        // from.
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        int first = seekAction().lastSeekPosition;
        // Eight repeats bring the total to nine presses. Repeats 1 to 7 add 70 000, and repeat 8
        // adds 20 000, so first + 90 000.
        for (int repeat = 1; repeat <= 8; repeat++) {
            key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, repeat);
        }
        // repeats 1..7 step 10 s, the ninth press 20 s
        assertEquals(first + 90_000, seekAction().lastSeekPosition);
        // The seek runs on key up. After 600 ms of looper time the core should sit within 1 s of
        // the target.
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        advance(600);
        assertNear(first + 90_000, core().getCurrentPosition());

        long beforeRewind = core().getCurrentPosition();
        // A single left press and release steps back 10 s from wherever the core is now.
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT, 0);
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT, 0);
        advance(600);
        assertNear(beforeRewind - 10_000, core().getCurrentPosition());

        // paused (enter), the long steps stop one second before the end
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0);
        // While paused the position does not move, so the clamped targets below can be checked
        // exactly.
        assertFalse(core().isPlaying());
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        // Two presses at repeat 48 would go far past the end, but the target is clamped to 299
        // 000, which is the 300 s duration minus 1 s.
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 48);
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 48);
        assertEquals(299_000, seekAction().lastSeekPosition);
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        advance(600);
        assertEquals(299_000, core().getCurrentPosition());

        // within 6 s of the end a forward key is refused
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT, 0);
        advance(600);
        assertEquals(299_000, core().getCurrentPosition());
        // After the refused key the seek action's last target reads 0. No seek happened, and the
        // core stays at 299 000.
        assertEquals(0, seekAction().lastSeekPosition);

        // A voice percentage seek this close to the end is refused with the near-end toast,
        // matched against the app's own string resource.
        playerViewModel().seek(seekInfo(SeekScenes.VOICE_PERCENTAGE, 271, 0, 50));
        assertEquals(CommonUtils.getResString(PlayerStringIds.forward_position_near_end), ShadowToast.getTextOfLatestToast());
        // A target of 400 000 lies beyond the 300 000 duration, so it is refused with the
        // out-of-range toast and the position stays.
        playerViewModel().seek(seekInfo(SeekScenes.PLAYBACK_SEEK, KeyEvent.KEYCODE_DPAD_RIGHT, 400_000, 0));
        assertEquals(CommonUtils.getResString(PlayerStringIds.out_volume_range), ShadowToast.getTextOfLatestToast());
        assertEquals(299_000, core().getCurrentPosition());
    }

    static void assertNear(long expected, long actual) {
        // The check works both ways, so the value must fall strictly within 1 000 ms above or
        // below the expected one. The failure message shows actual against expected.
        assertTrue(actual + " vs " + expected, Math.abs(actual - expected) < 1_000);
    }

    /**
     * Progress rules on V001-1 (closing titles from 570 s): 8 to 3 s before them the next-episode
     * tip shows; past them the volume counts as complete and the next one plays from its titles.
     */
    @Test
    public void tipThenSkipTailPlaysNextVolume() throws Exception {
        open("V001");
        playing();
        // The test waits until the opening titles have been skipped, so the seeks below start from
        // ordinary playback.
        await(() -> core().getCurrentPosition() >= 20_000);
        // 564 000 is 6 s before the closing titles at 570 000. That falls inside the 8 to 3 s
        // window, so the tip view becomes visible.
        playerViewModel().seek(seekInfo(SeekScenes.PLAYBACK_SEEK, KeyEvent.KEYCODE_DPAD_RIGHT, 564_000, 0));
        await(() -> fullView().mToastsView != null && fullView().mToastsView.getVisibility() == View.VISIBLE);

        // 575 000 lies past 570 000, so the volume counts as complete. The next await wants a url
        // from volume V001-2 that is playing.
        playerViewModel().seek(seekInfo(SeekScenes.PLAYBACK_SEEK, KeyEvent.KEYCODE_DPAD_RIGHT, 575_000, 0));
        IjkMediaPlayer next = await(() -> core() != null && core().dataSource.contains("/V001-2_") && core().isPlaying());
        // The next volume also starts after its 20 s of opening titles. Its duration of 540 000 ms
        // is read from the core returned above.
        await(() -> core().getCurrentPosition() >= 20_000);
        assertEquals(540_000, next.getDuration());
    }

    // ---- the app's objects along the way ----

    void key(int action, int keyCode, int repeat) throws Exception {
        // Down time and event time are both 0, and repeat is the count the seek rules read. The
        // event goes straight to onKeyDown or onKeyUp, not through dispatchKeyEvent.
        KeyEvent event = new KeyEvent(0, 0, action, keyCode, repeat);
        if (action == KeyEvent.ACTION_DOWN) {
            controller.get().onKeyDown(keyCode, event);
        } else {
            controller.get().onKeyUp(keyCode, event);
        }
        settle();
    }

    /**
     * The key event is always ACTION_DOWN. The scene, positions and key code decide what
     * playerViewModel().seek does with it.
     */
    SeekKeyInfo seekInfo(SeekScenes scene, int keyCode, int startPos, int endPos) {
        SeekKeyInfo info = new SeekKeyInfo();
        info.seekScenes = scene;
        info.keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        info.startPos = startPos;
        info.endPos = endPos;
        return info;
    }

    /** An item of the setting panel's menu of this style, as the panel shows it. */
    SettingMenuBean.SettingItem menuItem(SettingMenuBean.MenuStyle style, int index) {
        return (SettingMenuBean.SettingItem) panel().menuData.menus.get(style.ordinal()).items.get(index);
    }

    /**
     * The refresher is registered in the manager's task registry under ProgressRefresher. The test
     * treats a non-null timer as "progress is being refreshed".
     */
    ProgressRefreshHandler refresher() {
        PlayerManager manager = (PlayerManager) playerViewModel().player;
        return (ProgressRefreshHandler) manager.taskRegistry.tasks.get(ProgressRefresher.class);
    }

    PlayerViewModel playerViewModel() {
        return ((PlayerViewFlow) helper().player).viewModel;
    }

    SeekVodAction seekAction() {
        PlayerManager manager = (PlayerManager) playerViewModel().player;
        // The PlayAction task is expected to be a DefaultPlayAction wrapping a SeekVodAction. Any
        // other shape throws ClassCastException.
        return (SeekVodAction) ((DefaultPlayAction) manager.taskRegistry.tasks.get(PlayAction.class)).delegate;
    }

    void open(String vodId) {
        // The VOD id goes in as the play_detail_vod_id extra. setup() takes the activity through
        // create, start, resume and visible.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("play_detail_vod_id", vodId);
        controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
    }

    PlayHelper helper() {
        // The PlayHelper is found among the activity view model's listeners by the PlayController
        // key.
        return (PlayHelper) controller.get().viewModel.helperHolder.listeners.get(PlayController.class);
    }

    PlayerViewDetailVodNormal view() {
        return (PlayerViewDetailVodNormal) helper().playerView;
    }

    com.calnolor.wheatapp.player.impl.view.info.PlayInfoViewFullPhone fullView() {
        return view().playInfoViewFull;
    }

    com.calnolor.wheatapp.player.impl.view.info.PlayInfoViewSmall smallView() {
        return view().smallPlayInfoView;
    }

    com.calnolor.wheatapp.player.impl.view.setting.PlaySettingView panel() {
        return fullView().mPlaySettingView;
    }

    /**
     * This returns null at each missing link: no manager, no play core, or no player in the
     * dispatcher. Conditions passed to await therefore check for null first. The PlayCoreHandler
     * lookup itself is not checked.
     */
    IjkMediaPlayer core() {
        PlayerManager manager = (PlayerManager) ((PlayerViewFlow) helper().player).viewModel.player;
        if (manager == null) {
            return null;
        }
        PlayCoreHandler control = (PlayCoreHandler) manager.taskRegistry.tasks.get(PlayerControl.class);
        if (control.playCore == null) {
            return null;
        }
        PlayDispatcher dispatcher = (PlayDispatcher) control.playCore.mediaConfig;
        return dispatcher.player == null ? null : ((IjkVideoPlayer) dispatcher.player).mMediaPlayer;
    }

    IjkMediaPlayer playing() throws Exception {
        return await(() -> core() != null && core().isPlaying());
    }

    // ---- time ----

    /** Runs the main looper (and lets the app's background threads answer) until the condition holds. */
    IjkMediaPlayer await(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return core();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }

    /**
     * About 200 ms of real time in ten rounds, enough for posted work and quick background replies
     * to land.
     */
    void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    void advance(long millis) throws Exception {
        // idleFor moves the paused looper's clock by the given amount and runs everything that
        // falls due in it. settle then collects the background work this triggered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    void signIn() throws Exception {
        // The captcha image has to be fetched first with a 200 answer before the login request,
        // which sends the answer held in CloudApi.captchas under "c1".
        String url = HostSetting.resolve("https://dev.console.example/saas-console-manage/auth/captcha?captchaId=c1");
        try (Response image = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, image.code());
        }
        // The queue has capacity 1 and is filled only by onSuccess. On failure nothing arrives,
        // and poll returns null after 10 s.
        BlockingQueue<LoginData> answer = new ArrayBlockingQueue<>(1);
        new GetLoginTask("zhangsan", "zs123456", "2", "c1", CloudApi.captchas.get("c1"), new RequestCallback<LoginData>() {
            @Override
            public void onSuccess(LoginData respond) {
                answer.add(respond);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        }).start();
        LoginData data = answer.poll(10, TimeUnit.SECONDS);
        // The token and ids from the login result are written to shared preferences under these
        // three keys.
        CommonUtils.putPrefString("authorization", data.getResult().getToken());
        CommonUtils.putPrefString("userId", data.getResult().getSubUserId());
        CommonUtils.putPrefString("tenantId", data.getResult().getUserId());
    }
}
