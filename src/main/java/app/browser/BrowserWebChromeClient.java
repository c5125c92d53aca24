/*
 * Copies WebView page state into the BrowserActivity it was built with and logs each callback.
 * Load progress drives the activity's progress bar, and the page title can fill the title text.
 */
package app.browser;

import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calnolor.AIConstructionSite.page.browser.BrowserActivity;

import app.common.util.CommonUtils;
import app.util.Logger;

public class BrowserWebChromeClient extends WebChromeClient {

    public final BrowserActivity activity;

    public BrowserWebChromeClient(BrowserActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onProgressChanged(WebView mWebView, int newProgress) {
        //在网页加载进度变化时调用
        super.onProgressChanged(mWebView, newProgress);
        Logger.log("BrowserActivity", "onProgressChanged, newProgress = " + newProgress, Log.INFO);
        activity.progressBar.setProgress(newProgress);
        // The bar is hidden once progress reaches its maximum. With a maximum of 100, progress 100
        // hides it, while 99 only advances it.
        if (newProgress >= activity.progressBar.getMax()) {
            activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onReceivedTitle(WebView mWebView, String title) {
        //在网页标题变化时调用
        super.onReceivedTitle(mWebView, title);
        Logger.log("BrowserActivity", "onReceivedTitle, title = " + title, Log.INFO);
        // A title supplied through browserTitle takes precedence, and the page title is shown only
        // when that value is empty.
        if (CommonUtils.isEmpty(activity.browserTitle)) {
            activity.titleTv.setText(title);
        }
    }
}
