/*
 * Logs page start and finish under the BrowserActivity tag and keeps link navigation inside the
 * same WebView, instead of passing URLs on to other handlers.
 */
package app.browser;

import android.util.Log;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calnolor.AIConstructionSite.page.browser.BrowserActivity;

import app.util.Logger;

public class BrowserWebViewClient extends WebViewClient {

    public BrowserWebViewClient(BrowserActivity mActivity) {
    }

    @Override
    public void onPageFinished(WebView mWebView, String mUrl) {
        //页面加载完后调用
        Logger.log("BrowserActivity", "onPageFinished, url = " + mUrl, Log.INFO);
        super.onPageFinished(mWebView, mUrl);
    }

    @Override
    public void onPageStarted(WebView mWebView, String mUrl, Bitmap mFavicon) {
        //页面开始加载时调用
        Logger.log("BrowserActivity", "onPageStarted, url = " + mUrl, Log.INFO);
        super.onPageStarted(mWebView, mUrl, mFavicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView mWebView, String mUrl) {
        //在点击网页中的内容需要跳转时是否需要在应用内打开，是否调用此方法打开
        Logger.log("BrowserActivity", "shouldOverrideUrlLoading, url = " + mUrl, Log.INFO);
        // Every URL is loaded into this WebView, and returning true tells WebView that the
        // navigation was handled here.
        mWebView.loadUrl(mUrl);
        return true;
    }
}
