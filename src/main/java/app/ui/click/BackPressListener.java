/*
 * Click handler that routes a view click to the browser activity's back handling, just as the
 * system back key would be.
 */
package app.ui.click;

import android.view.View;

import com.calnolor.wheat.wdui.ui.BrowserActivity;

public class BackPressListener implements View.OnClickListener {

    public final BrowserActivity activity;

    public BackPressListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.onBackPressed();
    }
}
