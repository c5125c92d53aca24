/*
 * Screen that shows one web page described by a BrowserOption in its Intent. open packs the option
 * under KEY_BROWSER_OPTION and starts the screen. onCreate reads the option back, wires the back,
 * close and more buttons, and restricts the WebView's settings and interfaces. It then loads the
 * resolved url. Back walks the page history before leaving.
 */
package com.calnolor.wheat.wdui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.calnolor.wheat.wdui.model.BrowserOption;

import app.http2.HostSetting;
import app.lib.core.ui.Layouts;
import app.res.ids.ViewIds;
import app.ui.click.BackPressListener;
import app.ui.click.FinishClickListener;
import app.ui.click.ReloadClickListener;

public class BrowserActivity extends Activity {

    public Button backButton;

    public TextView titleView;

    public Button closeButton;

    public WebView webView;

    public Button moreButton;

    public BrowserOption option;

    public static void open(Context context, BrowserOption option) {
        Intent intent = new Intent(context, BrowserActivity.class);
        // The key must match the one onCreate reads.
        intent.putExtra("KEY_BROWSER_OPTION", option);
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            //非Activity上下文启动时需要新任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_browser);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("KEY_BROWSER_OPTION")) {
                option = bundle.getParcelable("KEY_BROWSER_OPTION");
            }
        }

        backButton = findViewById(ViewIds.btnBrowserBack);
        backButton.setOnClickListener(new BackPressListener(this));

        titleView = findViewById(ViewIds.txtBrowserTitle);
        titleView.setText(option.title);
        // A TextView runs marquee scrolling only while it is selected, so this lets a long title
        // scroll.
        titleView.setSelected(true);

        closeButton = findViewById(ViewIds.btnBrowserClose);
        closeButton.setOnClickListener(new FinishClickListener(this));

        webView = findViewById(ViewIds.webBrowser);
        // Removes these named JavaScript bridge objects from the WebView before any page loads.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        WebSettings settings = webView.getSettings();
        if (settings != null) {
            // Turns off file access, access from file URLs to other origins, and password saving
            // for pages shown here.
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setSavePassword(false);
        }

        moreButton = findViewById(ViewIds.btnBrowserMore);
        moreButton.setText(option.refresh ? "刷新" : "更多");
        // Only the label depends on refresh; the click always goes to ReloadClickListener.
        moreButton.setOnClickListener(new ReloadClickListener(this));

        // Links open inside this WebView, not in another browser.
        webView.setWebViewClient(new WebViewClient());
        // Loaded last, after the client is set, so links on the first page also stay in this
        // WebView.
        webView.loadUrl(HostSetting.resolve(option.url));
    }

    /**
     * Back goes back in the page history first; on the first page it closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
