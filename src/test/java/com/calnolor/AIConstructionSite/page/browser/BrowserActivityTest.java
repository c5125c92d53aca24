/*
 * Opens the in-app browser through CommonUtils.gotoBrowser and checks it against a page served by
 * StandInServer, under a paused looper. The same start intent is used twice, once with the
 * browserName extra and once without, to cover both sources of the title. waitUntilLoaded drives
 * the looper until the progress bar turns invisible, which marks the end of loading.
 */
package com.calnolor.AIConstructionSite.page.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import app.common.util.CommonUtils;
import stubs.server.StandInServer;

/**
 * The in-app browser loads the page from the stand-in, keeps the given title or takes the page's,
 * ends its progress, and the back icon closes it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BrowserActivityTest {

    @Test
    public void loadsPageShowsTitleAndCloses() throws Exception {
        StandInServer.start();
        CommonUtils.gotoBrowser("https://dev.portal.example/smart-eye-a/#/secretProtocol", "隐私政策");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertTrue(browser.webView.getUrl().startsWith("http://127.0.0.1:"));
        waitUntilLoaded(browser);
        // A given title wins over the page's own title, which the web view still reports.
        assertEquals("隐私政策", browser.titleTv.getText().toString());
        assertEquals("用户协议与隐私政策", browser.webView.getTitle());

        browser.ivBack.performClick();
        assertTrue(browser.isFinishing());

        // no title given: the page's own title is shown
        intent.removeExtra("browserName");
        // Without the browserName extra, the page's title fills the title bar.
        BrowserActivity untitled = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        waitUntilLoaded(untitled);
        assertEquals("用户协议与隐私政策", untitled.titleTv.getText().toString());
    }

    static void waitUntilLoaded(BrowserActivity browser) throws InterruptedException {
        // Gives up after 10 s of wall time; the assertion after the loop then reports the failure.
        long end = System.currentTimeMillis() + 10000;
        while (browser.progressBar.getVisibility() != View.INVISIBLE && System.currentTimeMillis() < end) {
            // Sleeping lets work off the main thread progress; idle then runs whatever that work
            // posted to the paused main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.INVISIBLE, browser.progressBar.getVisibility());
    }
}
