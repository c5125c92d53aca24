/*
 * Shows a web page in a WebView. initView enables JavaScript, exposes a bridge object named
 * JsCallAndroid, turns off file access and installs the page and chrome clients. initData reads
 * the title and address from the intent extras and loads the address after passing it through
 * HostSetting.resolve. Because BaseActivity runs initView before initData, the WebView is always
 * configured before anything loads. With no extras or an empty address, nothing is loaded.
 */
package com.calnolor.AIConstructionSite.page.browser;

import android.util.Log;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;

import app.common.util.CommonUtils;
import app.http2.HostSetting;
import app.util.Logger;
import app.browser.BrowserWebChromeClient;
import app.browser.BrowserWebViewClient;
import app.browser.CloseClickListener;
import app.browser.js.JsInterface;

/**
 * Shows a web page in a WebView.
 */
public class BrowserActivity extends BaseActivity {

    public ImageView ivBack;
    public TextView titleTv;
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Set only when a non-empty title arrives in the extras; otherwise it stays null.
     */
    public String browserTitle;

    @Override
    public String getLogTag() {
        return "BrowserActivity";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void initView() {
        CommonUtils.setStatusBarDarkMode(this, false);
        ivBack = findViewById(R.id.iv_back_toobar);
        titleTv = findViewById(R.id.tv_title_name);

        webView = CommonUtils.findActivityView(this, R.id.web_view);
        progressBar = CommonUtils.findActivityView(this, R.id.web_view_progress);

        WebSettings webSettings = webView.getSettings();
        // 设置 js支持
        webSettings.setJavaScriptEnabled(true);

        // Page scripts reach JsInterface through the global name JsCallAndroid, which works only
        // because JavaScript is enabled above.
        webView.addJavascriptInterface(new JsInterface(), "JsCallAndroid");

        //删除些不安全的系统隐藏接口，禁止被js执行，如果使用addJavascriptInterface，可以直接通过js脚本调用\
        // 系统函数，导致系统隐私泄露问题。
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // webview拥有系统访问权限，导致本地敏感文件信息泄露问题。
        if (webSettings != null) {
            //* <p>防止本地文件被窃取的最简单办法是禁用文件访问功能
            webSettings.setAllowFileAccess(false);
            //* <p>构造本地文件的url，防止本地文件被窃取，还可以将设置设置为true
            webSettings.setAllowFileAccessFromFileURLs(false);
            //* <p>构造本地文件的url，防止本地文件被窃取，还可以将设置设置为true
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            webSettings.setSavePassword(false);
        }

        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.setWebChromeClient(new BrowserWebChromeClient(this));
        // The back view may be missing from the layout, so closing is wired up only when it was
        // found.
        if (ivBack != null) {
            ivBack.setOnClickListener(new CloseClickListener(this));
        }
    }


    @Override
    public void initViewModel() {
    }

    @Override
    public void initData() {

        Bundle arguments = getIntent().getExtras();
        // With no extras, nothing loads and the title keeps its layout text.
        if (arguments == null) {
            return;
        }

        String title = arguments.getString("browserName");
        String url = arguments.getString("browserUrl");

        if (CommonUtils.isEmpty(url)) {
            Logger.log("BrowserActivity", "url is null", Log.ERROR);
            return;
        }

        Logger.log("BrowserActivity", "browser title = " + title + ", url = " + url, Log.INFO);

        // An empty title leaves the layout's text in place rather than clearing it.
        if (!CommonUtils.isEmpty(title)) {
            browserTitle = title;
            titleTv.setText(title);
        }

        // The page's host goes through the host setting (unset: the named host itself).
        webView.loadUrl(HostSetting.resolve(url));
    }
}
