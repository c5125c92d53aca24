/*
 * Click handler that closes the browser activity outright, with no back-navigation inside the web
 * page first.
 */
package app.ui.click;

import android.view.View;

import com.calnolor.wheat.wdui.ui.BrowserActivity;

public class FinishClickListener implements View.OnClickListener {

    public final BrowserActivity activity;

    public FinishClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.finish();
    }
}
