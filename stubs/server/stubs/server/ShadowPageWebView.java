package stubs.server;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the WebView's page loading (the host has no browser engine), installed as a Robolectric
 * shadow (robolectric.properties "shadows="): loadUrl fetches the page over HTTP on its own thread, then
 * on the main thread reports it the way a WebView does: onPageStarted, progress, the page's title
 * (its &lt;title&gt;), progress 100, onPageFinished; a failed fetch reports onReceivedError instead.
 * The page text is kept for getTitle and the host's display; no script runs. Only pages on this machine
 * (127.0.0.1, where the host setting points) are fetched; any other URL is only recorded, as before.
 */
@Implements(WebView.class)
public class ShadowPageWebView extends ShadowWebView {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    @RealObject
    WebView webView;

    public volatile String pageTitle;
    public volatile String pageText;

    @Implementation
    @Override
    protected void loadUrl(final String url) {
        super.loadUrl(url);
        okhttp3.HttpUrl parsed = okhttp3.HttpUrl.parse(url);
        if (parsed == null || !("127.0.0.1".equals(parsed.host()) || "localhost".equals(parsed.host()))) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (getWebViewClient() != null) {
                getWebViewClient().onPageStarted(webView, url, null);
            }
            if (getWebChromeClient() != null) {
                getWebChromeClient().onProgressChanged(webView, 10);
            }
        });
        new Thread(() -> {
            String body = null;
            int code;
            String error;
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                code = response.code();
                error = response.message();
                if (response.isSuccessful() && response.body() != null) {
                    body = response.body().string();
                }
            } catch (Exception e) {
                code = WebViewClient.ERROR_CONNECT;
                error = String.valueOf(e);
            }
            final String page = body;
            final int errorCode = code;
            final String description = error;
            main.post(() -> finish(url, page, errorCode, description));
        }, "page-load").start();
    }

    @SuppressWarnings("deprecation")
    private void finish(String url, String page, int code, String description) {
        WebViewClient client = getWebViewClient();
        WebChromeClient chrome = getWebChromeClient();
        if (page == null) {
            if (client != null) {
                client.onReceivedError(webView, code, description, url);
            }
        } else {
            pageText = page.replaceAll("(?s)<(script|style).*?</\\1>", "").replaceAll("<[^>]+>", " ")
                    .replaceAll("\\s+", " ").trim();
            Matcher m = TITLE.matcher(page);
            pageTitle = m.find() ? m.group(1).trim() : url;
            if (chrome != null) {
                chrome.onReceivedTitle(webView, pageTitle);
            }
        }
        if (chrome != null) {
            chrome.onProgressChanged(webView, 100);
        }
        if (client != null) {
            client.onPageFinished(webView, url);
        }
    }

    @Implementation
    @Override
    protected String getTitle() {
        return pageTitle;
    }
}
