/*
 * Click handler that reloads the browser's web view, but only if the activity's option allows
 * refreshing; otherwise clicks are ignored.
 */
package app.ui.click;

import android.view.View;

import com.calnolor.wheat.wdui.ui.BrowserActivity;

public class ReloadClickListener implements View.OnClickListener {

    public final BrowserActivity activity;

    public ReloadClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.option.refresh) activity.webView.reload();
    }
}
