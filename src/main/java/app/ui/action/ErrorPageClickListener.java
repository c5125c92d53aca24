/*
 * Click handler that opens the shared error activity with only a mode extra, leaving its content
 * to the mode's defaults.
 */
package app.ui.action;

import android.content.Intent;
import android.view.View;

import com.calnolor.wheat.wdui.ui.UniversalErrorActivity;
import com.calnolor.wheat.wdui.usage.UsageActivity;

public class ErrorPageClickListener implements View.OnClickListener {

    public final UsageActivity activity;

    public ErrorPageClickListener(UsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, UniversalErrorActivity.class);
        // Unlike CustomErrorClickListener, no icon, title or text extras are set, so only this
        // mode value decides what the error screen shows.
        intent.putExtra("KEY_MODE", -1001);
        activity.startActivity(intent);
    }
}
