/*
 * Click handler that opens the shared error screen in custom mode. It supplies the icon, title and
 * text to show as intent extras, and starts it from the activity given at construction.
 */
package app.ui.action;

import android.content.Intent;
import android.view.View;

import com.calnolor.wheat.wdui.ui.UniversalErrorActivity;
import com.calnolor.wheat.wdui.usage.UsageActivity;

import app.ui.AppIcons;

public class CustomErrorClickListener implements View.OnClickListener {

    public final UsageActivity activity;

    public CustomErrorClickListener(UsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, UniversalErrorActivity.class);
        // The mode value and extra keys must match what the error activity reads. The title and
        // text extras carry the custom content, and the text may contain newlines.
        intent.putExtra("KEY_MODE", -1999);
        intent.putExtra("KEY_ICON", AppIcons.error2);
        intent.putExtra("KEY_TITLE", "自定义标题");
        intent.putExtra("KEY_TEXT", "自定义内容\n可以自己换行");
        activity.startActivity(intent);
    }
}
