/*
 * Methods marked @JavascriptInterface can be called from page JavaScript; helloWorld only writes a
 * log entry.
 */
package app.browser.js;

import android.util.Log;
import android.webkit.JavascriptInterface;

import app.util.Logger;

public class JsInterface {

    @JavascriptInterface
    public void helloWorld() {
        Logger.log("JsCallAndroid", "Hello World!", Log.INFO);
    }

}
