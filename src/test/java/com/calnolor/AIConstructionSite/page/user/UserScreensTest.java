/*
 * Drives LoginActivity and ResetPwdActivity against the StandInServer; CloudApi exposes its
 * captchas, sent codes, sessions and user data for checks. Each sign-in goes through open(), which
 * waits until the captcha for the screen's captchaId is served. It then goes through signIn(),
 * which copies that captcha's answer from CloudApi into the code field and taps the button. The
 * class runs in PAUSED looper mode, so posted main-thread work and timers run only when the main
 * looper is idled, as the countdown checks do. Results are checked through toasts, stored
 * preferences, the started home Intent and events on the bus.
 */
package com.calnolor.AIConstructionSite.page.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.calnolor.AIConstructionSite.page.home.HomeActivity;
import com.calnolor.AIConstructionSite.page.home.fragments.MonitorFragment;
import com.calnolor.AIConstructionSite.page.home.fragments.WorkFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.util.CommonUtils;
import app.core.component.framework.event.bus.EventManager;
import app.core.component.framework.event.bus.core.EventSubscriberImpl;
import stubs.server.CloudApi;
import stubs.server.StandInServer;

/**
 * Sign in and reset password on the stand-in cloud server, through the screens.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserScreensTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        CloudApi.load();
    }

    /** A wrong password shows the server's message; a sub and then a main account sign in. */
    @Test
    public void signInWithSubAndMainAccount() {
        List<String> heard = new ArrayList<>();
        // The subscriber records the key of each USER_LOGIN event posted on the app's shared bus.
        EventSubscriberImpl subscriber = new EventSubscriberImpl(EventManager.instance.getBus(), m -> heard.add(m.key));
        subscriber.subscribe("USER_LOGIN");
        subscriber.register();

        LoginActivity login = open();
        // Switches the form to the sub-account sign-in; the agreement tick is needed before
        // anything is sent.
        login.subAccountTv.performClick();
        login.mAgree.performClick();
        signIn(login, "zhangsan", "wrong");
        // The server's reply arrives asynchronously, so the test waits for a toast to appear.
        // signIn reset the toasts, so an old one can't match.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // Tapping the image asks for a new captcha, and signIn waits until that captcha's id is in
        // CloudApi.captchas.
        login.picCodeIv.performClick();
        signIn(login, "zhangsan", "zs123456");
        waitUntil(login::isFinishing);
        // A sub account stores usertype "2" with its own userId, under tenant 1001.
        assertEquals("2", CommonUtils.getDefaultPrefString("usertype"));
        assertEquals("2001", CommonUtils.getDefaultPrefString("userId"));
        assertEquals("1001", CommonUtils.getDefaultPrefString("tenantId"));
        Intent home = nextStarted();
        assertEquals("com.calnolor.AIConstructionSite.page.home.HomeActivity", home.getComponent().getClassName());
        // one home screen: the phone closes the one below the login (standard mode, CLEAR_TOP) and opens a new one
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertEquals(ActivityInfo.LAUNCH_MULTIPLE,
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(home, 0).activityInfo.launchMode);
        // whose tabs load with the session: the Monitor tab has the site pages
        HomeActivity signedIn = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Fragment 0 of the home pager is the Monitor tab.
        MonitorFragment monitor = (MonitorFragment) ((HomeActivity.HomePagerAdapter) signedIn.viewPager.getAdapter()).fragments.get(0);
        waitUntil(() -> monitor.mListFragments.size() == 3);

        LoginActivity main = open();
        main.mAgree.performClick();
        signIn(main, "admin", "admin123");
        waitUntil(main::isFinishing);
        assertEquals("1", CommonUtils.getDefaultPrefString("usertype"));
        assertEquals("admin", CommonUtils.getDefaultPrefString("userName"));
        // The stored token must be a live session on the server.
        assertTrue(CloudApi.sessions.containsKey(CommonUtils.getDefaultPrefString("authorization")));
        // One refused attempt and two accepted sign-ins give 2 events, so a failed sign-in posts
        // none.
        assertEquals(2, heard.size());
        // The bus is shared through EventManager.instance, so a subscriber left registered would
        // keep collecting in later tests.
        subscriber.unregister();
    }

    /** The fields start empty, "get code" counts 30 s down, the reset changes the password, the new one signs in. */
    @Test
    public void resetPasswordThenSignInWithNewOne() {
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        // The three texts are joined, so the empty result means all three fields are empty.
        assertEquals("", reset.mResetPwdAccount.getText().toString() + reset.mResetPwdNewPwd.getText() + reset.mResetPwdCode.getText());
        reset.mResetPwdAccount.setText("admin");
        reset.mResetPwdGetCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Right after the tap and an idle, the first tick already shows 29 of the 30 seconds, and
        // the button is disabled.
        assertEquals("29", reset.mResetPwdGetCode.getText().toString());
        assertFalse(reset.mResetPwdGetCode.isEnabled());
        waitUntil(() -> CloudApi.sentCodes.containsKey("admin"));
        // In PAUSED mode the countdown only advances when the looper is idled; 30 seconds runs it
        // out and re-enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(reset.mResetPwdGetCode.isEnabled());
        assertEquals("获取验证码", reset.mResetPwdGetCode.getText().toString());

        reset.mResetPwdNewPwd.setText("654321");
        reset.mResetPwdNewPwdAgain.setText("654321");
        reset.mResetPwdCode.setText(CloudApi.sentCodes.get("admin"));
        reset.mResetPwd.performClick();
        waitUntil(reset::isFinishing);
        // A successful reset uses up the code, leaving no sent codes.
        assertTrue(CloudApi.sentCodes.isEmpty());

        LoginActivity old = open();
        old.mAgree.performClick();
        signIn(old, "admin", "admin123");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // After the reset, the old password is refused.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        old.picCodeIv.performClick();
        signIn(old, "admin", "654321");
        waitUntil(old::isFinishing);
        assertEquals("1001", CommonUtils.getDefaultPrefString("tenantId"));
    }

    /** Checks before sending: the agreement tick comes first; a reset needs both passwords equal. */
    @Test
    public void inputChecksSendNothing() {
        LoginActivity login = open();
        signIn(login, "admin", "admin123");
        // The agreement check fails before any request, so the toast is already there without
        // waiting.
        assertEquals("请先阅读并勾选同意用户服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        login.mAgree.performClick();
        // A password of blanks counts as empty. CloudApi then holds only the captcha loaded when
        // the screen opened, which shows that no further request went out.
        login.mUserPwd.setText("  ");
        login.mUserLogin.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertEquals(1, CloudApi.captchas.size());

        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        // Only the confirmation is filled, so the two new-password fields differ.
        reset.mResetPwdNewPwdAgain.setText("654322");
        reset.mResetPwd.performClick();
        // The test waits 500 ms of real time, so a reset sent by mistake would have had time to
        // finish the screen.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertFalse(reset.isFinishing());
        // The first stored user's hash still equals md5Lower of "admin123", so the password was
        // not changed.
        assertEquals(CommonUtils.md5Lower("admin123"), CloudApi.data.getJSONArray("users").getJSONObject(0).getString("passwordMd5"));
    }

    /** Opens the login screen and waits until its captcha image has been served. */
    static LoginActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The captcha is fetched asynchronously, and signIn needs its answer from CloudApi.
        waitUntil(() -> CloudApi.captchas.containsKey(login.captchaId));
        return login;
    }

    /** Types the name, the password and the code the shown captcha holds, then taps sign in. */
    static void signIn(LoginActivity login, String name, String password) {
        waitUntil(() -> CloudApi.captchas.containsKey(login.captchaId));
        // Clearing the toasts keeps a toast from an earlier attempt from passing a later toast
        // check.
        ShadowToast.reset();
        login.mUserName.setText(name);
        login.mUserPwd.setText(password);
        // The code typed is the answer CloudApi stored for this screen's captchaId.
        login.userpicCodeTv.setText(CloudApi.captchas.get(login.captchaId));
        login.mUserLogin.performClick();
    }

    static Intent nextStarted() {
        // Each call takes the next Intent from the application's started-activity queue, so a
        // second call returns a later one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void waitUntil(BooleanSupplier condition) {
        WorkFragmentTest.waitFor(condition);
    }
}
