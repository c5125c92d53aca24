/*
 * Click handler for the browser's close control, which finishes the BrowserActivity it was
 * constructed with and so ends the browsing screen.
 */
package app.browser;

import android.view.View;

import com.calnolor.AIConstructionSite.page.browser.BrowserActivity;

public class CloseClickListener implements View.OnClickListener {

    public final BrowserActivity activity;

    public CloseClickListener(BrowserActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
