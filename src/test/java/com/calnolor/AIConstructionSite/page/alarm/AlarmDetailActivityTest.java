/*
 * Opens the alarm detail screen with an alarm id and type in its intent and checks two outcomes
 * against the StandInServer data. A known id ends with the IJK media player playing that alarm's
 * video; an unknown id ends with the failure log line and no player URL. Before each test the same
 * token is put in the server's session map and in the app's authorization pref, so the detail
 * request is accepted. The open and core helpers build the activity and reach through its player
 * dispatcher to the underlying IjkMediaPlayer.
 */
package com.calnolor.AIConstructionSite.page.alarm;

import static com.calnolor.AIConstructionSite.page.home.fragments.WorkFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;


import app.common.util.CommonUtils;
import app.player.ijk.IjkVideoPlayer;
import player.control.dispatch.PlayDispatcher;
import stubs.server.CloudApi;
import stubs.server.StandInServer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** The alarm detail plays the alarm's video; an id the server does not know takes the failure path. */
@RunWith(RobolectricTestRunner.class)
public class AlarmDetailActivityTest {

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
    public void playsTheAlarmVideo() {
        AlarmDetailActivity activity = open("A003", "滨江一号工地未戴安全帽");
        // The title is the passed alarm type with 警告 appended.
        assertEquals("滨江一号工地未戴安全帽警告", activity.nameTv.getText().toString());
        // Playback starts only after a network round trip, so the test polls until the core player
        // exists and reports that it is playing.
        waitFor(() -> core(activity) != null && core(activity).isPlaying());
        assertTrue(core(activity).dataSource.endsWith("/media/alarm/A003.mp4"));
    }

    @Test
    public void unknownIdTakesTheFailurePath() {
        // A999 is absent from the server data; the server's message reaches the activity's log
        // under its TAG.
        AlarmDetailActivity activity = open("A999", "滨江一号工地未戴安全帽");
        waitFor(() -> ShadowLog.getLogsForTag(AlarmDetailActivity.TAG).stream()
                .anyMatch(log -> log.msg.equals("onAlarmInfoFail:告警不存在")));
        // On failure the player is never given a URL.
        assertNull(activity.player.url);
    }

    static AlarmDetailActivity open(String id, String alarmType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmDetailActivity.class)
                .putExtra("id", id).putExtra("alarmType", alarmType);
        return Robolectric.buildActivity(AlarmDetailActivity.class, intent).setup().get();
    }

    static IjkMediaPlayer core(AlarmDetailActivity activity) {
        // The player view's player is a PlayDispatcher whose inner player is null until playback
        // is set up; core then returns null rather than throwing.
        PlayDispatcher dispatcher = (PlayDispatcher) activity.player.player;
        return dispatcher.player == null ? null : ((IjkVideoPlayer) dispatcher.player).mMediaPlayer;
    }
}
