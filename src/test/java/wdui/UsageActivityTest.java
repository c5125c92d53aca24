/*
 * Robolectric tests of the usage screen's three buttons and of the analytics SDK's main screen.
 * Each click is checked by popping the intent it started from the shadow activity. The target
 * activity is then built from that intent, so the started screen sees the extras the usage screen
 * put in it.
 */
package wdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calnolor.wheat.wdui.ui.BrowserActivity;
import com.calnolor.wheat.wdui.ui.UniversalErrorActivity;
import com.calnolor.wheat.wdui.usage.UsageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.res.ids.ViewIds;
import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UsageActivityTest {

    /** The three buttons open the kit browser on the stand-in's page and the two error pages. */
    @Test
    public void buttonsOpenBrowserAndErrorPages() throws Exception {
        String host = StandInServer.start();
        UsageActivity usage = Robolectric.buildActivity(UsageActivity.class).setup().get();

        usage.findViewById(ViewIds.btnBrowser).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only the
        // next click's intent.
        Intent intent = shadowOf(usage).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        // The title shown comes from the intent the browser button built.
        assertEquals("示例公司官网", browser.titleView.getText().toString());
        assertEquals("http://" + host, shadowOf(browser.webView).getLastLoadedUrl());
        // The close button by itself finishes the browser.
        browser.closeButton.performClick();
        assertTrue(browser.isFinishing());

        usage.findViewById(ViewIds.btnUniversalError).performClick();
        UniversalErrorActivity net = Robolectric.buildActivity(UniversalErrorActivity.class,
                shadowOf(usage).getNextStartedActivity()).setup().get();
        // The plain error button's intent leads to the network-failure text, while the next
        // button's intent carries its own title and content.
        assertEquals("网络连接失败，请检查网络设置", net.textView.getText().toString());

        usage.findViewById(ViewIds.btnUniversalErrorDefine).performClick();
        UniversalErrorActivity custom = Robolectric.buildActivity(UniversalErrorActivity.class,
                shadowOf(usage).getNextStartedActivity()).setup().get();
        assertEquals("自定义标题", custom.titleView.getText().toString());
        // The \n in the expected content shows that the line break reaches the text view
        // unchanged.
        assertEquals("自定义内容\n可以自己换行", custom.textView.getText().toString());
    }

    /** The analytics SDK screen shows its own layout. */
    @Test
    public void analyticsSdkScreenShowsItsLayout() {
        com.valrerex.analitics.view.activity.MainActivity sdk =
                Robolectric.buildActivity(com.valrerex.analitics.view.activity.MainActivity.class).setup().get();
        android.view.ViewGroup content = sdk.findViewById(android.R.id.content);
        // The content frame's first child is the root of the SDK's layout, and its own first child
        // must be a TextView, or the casts throw.
        android.view.ViewGroup root = (android.view.ViewGroup) content.getChildAt(0);
        assertEquals("统计 SDK", ((TextView) root.getChildAt(0)).getText().toString());
    }
}
