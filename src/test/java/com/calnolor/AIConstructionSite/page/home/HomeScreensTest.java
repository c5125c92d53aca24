/*
 * Drives HomeActivity under Robolectric with a paused main looper, so queued work runs only when a
 * test idles the looper or polls through waitUntil. Each test first starts StandInServer and loads
 * CloudApi. Then signIn writes a session into both CloudApi.sessions and the app's preferences,
 * before the activity is built. Started activities are read back one at a time through
 * nextStarted. Values that arrive from the server are polled with waitUntil rather than read at
 * once.
 */
package com.calnolor.AIConstructionSite.page.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.browser.BrowserActivity;
import com.calnolor.AIConstructionSite.page.home.fragments.MineFragment;
import com.calnolor.AIConstructionSite.page.home.fragments.WorkFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.base.TwoButtonDialog;
import app.common.util.CommonUtils;
import stubs.server.CloudApi;
import stubs.server.StandInServer;

/**
 * Home shell and Mine tab, on the stand-in cloud server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeScreensTest {

    /**
     * Held as a class name string and compared with the class name of each started intent's
     * component.
     */
    static final String LOGIN = "com.calnolor.AIConstructionSite.page.user.LoginActivity";

    /**
     * Runs before each test, so the server is up and CloudApi data is loaded before any session is
     * written into it.
     */
    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        CloudApi.load();
    }

    /** A session as the login screen leaves it (main account "admin" or sub account "zhangsan"). */
    static void signIn(String token, int userIndex, String userType) {
        // The same JSONObject serves as the server-side session and as the source of every
        // preference below, so both sides agree on the ids.
        JSONObject user = CloudApi.data.getJSONArray("users").getJSONObject(userIndex);
        CloudApi.sessions.put(token, user);
        // The stored UserInfo has the shape of a successful login reply: code "0" and a result
        // holding the token, the user's ids and the sub-account name.
        JSONObject loginData = new JSONObject().fluentPut("code", "0").fluentPut("result", new JSONObject()
                .fluentPut("token", token).fluentPut("userId", user.getString("userId"))
                .fluentPut("subUserId", user.getString("subUserId")).fluentPut("subUserName", user.getString("subUserName")));
        CommonUtils.putPrefString("UserInfo", loginData.toJSONString());
        // The "userId" preference takes the user's subUserId, while "tenantId" below takes the
        // user's userId.
        CommonUtils.putPrefString("userId", user.getString("subUserId"));
        CommonUtils.putPrefString("authorization", token);
        CommonUtils.putPrefString("tenantId", user.getString("userId"));
        CommonUtils.putPrefString("usertype", userType);
        CommonUtils.putPrefBoolean("isLogin", true);
    }

    /** Four pages; the bottom bar switches them and marks its tab. */
    @Test
    public void bottomBarSwitchesTheFourTabs() {
        signIn("home-token", 0, "1");
        // setup() runs create, start and resume, so the pager and bottom bar exist once it
        // returns.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(4, home.viewPager.getAdapter().getCount());
        assertTrue(home.bottomBar.getChildAt(0).isSelected());

        home.bottomBar.getChildAt(3).performClick();
        // Runs whatever the click left queued on the paused main looper before the pager is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, home.viewPager.getCurrentItem());
        assertTrue(home.bottomBar.getChildAt(3).isSelected());
        assertFalse(home.bottomBar.getChildAt(0).isSelected());
        // The object the adapter gives for position 3 must be the Mine page.
        assertTrue(home.viewPager.getAdapter().instantiateItem(home.viewPager, 3) instanceof MineFragment);
    }

    /** The signed-in names (main, then sub account), an agreement page, logout back to sign-in. */
    @Test
    public void mineTabShowsUserOpensAgreementAndLogsOut() {
        signIn("mine-token", 0, "1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomBar.getChildAt(3).performClick();
        TextView name = home.findViewById(R.id.mine_name);
        // The name is filled in from a server reply, so it is polled instead of read right after
        // the click.
        waitUntil(() -> "admin".equals(name.getText().toString()));
        assertEquals("版本 1.0", ((TextView) home.findViewById(R.id.mine_version)).getText().toString());

        home.findViewById(R.id.mine_service_agreement).performClick();
        // Takes the intent the agreement click started; its browserName extra carries the page
        // title handed to BrowserActivity.
        Intent browser = nextStarted();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("用户服务协议", browser.getStringExtra("browserName"));

        home.findViewById(R.id.mine_logout).performClick();
        TwoButtonDialog dialog = (TwoButtonDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗？", dialog.titleView.getText().toString());
        // The right button is the one whose click leads to the sign-in screen and the cleared
        // isLogin flag checked next.
        dialog.rightButton.performClick();
        assertEquals(LOGIN, nextStarted().getComponent().getClassName());
        assertFalse(CommonUtils.getPrefBoolean("isLogin"));
        // The session can leave CloudApi.sessions after the click has returned, so this is polled
        // rather than asserted at once.
        waitUntil(() -> !CloudApi.sessions.containsKey("mine-token"));

        // Signs in again as the sub account (index 1, usertype "2") while the same activity stays
        // open.
        signIn("sub-token", 1, "2");
        MineFragment mine = (MineFragment) home.viewPager.getAdapter().instantiateItem(home.viewPager, 3);
        // onResume is called directly so the Mine page reads the new session; the name view found
        // earlier is expected to change to the sub account's name.
        mine.onResume();
        waitUntil(() -> "张三".equals(name.getText().toString()));
    }

    /** A user who has not signed in is sent to the sign-in screen. */
    @Test
    public void mineTabSendsNewUserToSignIn() {
        CommonUtils.putPrefBoolean("isLogin", false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomBar.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // More than one activity may start while the home screen opens, so every queued intent is
        // drained and login records whether any of them is the sign-in screen.
        boolean login = false;
        for (Intent i; (i = nextStarted()) != null; ) {
            login |= LOGIN.equals(i.getComponent().getClassName());
        }
        assertTrue(login);
    }

    /**
     * Returns the oldest started intent not yet taken, or null once all have been taken; each call
     * consumes one.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Delegates to WorkFragmentTest.waitFor, which idles the looper and sleeps up to 400 times
     * before asserting the condition.
     */
    static void waitUntil(BooleanSupplier condition) {
        WorkFragmentTest.waitFor(condition);
    }
}
