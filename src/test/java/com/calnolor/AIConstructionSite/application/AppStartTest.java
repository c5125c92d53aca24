/*
 * Checks application start-up and the splash screen under a paused main looper, so the splash's
 * delayed step runs only when the test advances the clock. Robolectric creates the application
 * before the test body runs, so the service registry, the shared HTTP client and the default
 * refresh header can be checked at once. StandInServer is started once for the class beforehand.
 * The splash part measures time from just before the activity is set up and advances the looper to
 * either side of the 2 s mark.
 */
package com.calnolor.AIConstructionSite.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.user.api.service.IUserService;
import com.calnolor.AIConstructionSite.page.splash.SplashActivity;
import com.calnolor.wheatapp.history.api.service.IPlayHistoryService;
import com.calnolor.wheatapp.player.api.service.IPlayerService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import app.alarm.refresh.RefreshHeaderCustom;
import app.http2.HttpClientFactory;
import app.network.request.HttpRequest;
import app.service.ServiceHolder;
import stubs.server.StandInServer;

/**
 * The application registers the services, shares its HTTP client and installs the refresh
 * header; the splash shows the version and asks for the home screen after 2 s.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStartTest {

    /**
     * Runs once for the whole class, before any activity is built.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void appStartsAndSplashGoesHome() {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(ServiceHolder.getService(IContentService.class));
        assertNotNull(ServiceHolder.getService(IUserService.class));
        assertNotNull(ServiceHolder.getService(IPlayerService.class));
        assertNotNull(ServiceHolder.getService(IPlayHistoryService.class));
        // Checks for the same instance, not just an equal one: HttpRequest must use the client the
        // factory built.
        assertSame(HttpClientFactory.client, HttpRequest.mClient);
        // A layout built with no header set shows that the application's default header is
        // RefreshHeaderCustom.
        assertTrue(new SmartRefreshLayout(app).refreshHeader instanceof RefreshHeaderCustom);

        // Taken before setup, so the 2 s is counted from no later than the splash's start.
        long start = SystemClock.uptimeMillis();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        TextView version = splash.get().findViewById(R.id.tv_splash_version);
        assertEquals("Version 1.0", version.getText().toString());

        // The home screen is asked for 2 s after the splash shows, not before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 1990 - SystemClock.uptimeMillis()));
        // After idling to 10 ms short of start + 2000, peek finds no started activity and, unlike
        // get, leaves the queue as it is.
        assertNull(shadowOf(app).peekNextStartedActivity());
        // Another 300 ms carries the clock to about start + 2290, past the 2 s mark, so the
        // delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.calnolor.AIConstructionSite.page.home.HomeActivity", next.getComponent().getClassName());
        // The splash finishes itself once it has started the home screen.
        assertTrue(splash.get().isFinishing());
    }
}
