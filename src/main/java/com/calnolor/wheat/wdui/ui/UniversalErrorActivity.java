/*
 * Error screen whose content is chosen by an int KEY_MODE extra. Two modes swap in a fixed message
 * string, and a third takes icon, title and text from the extras. Any other mode, or no mode at
 * all, leaves the layout's own icon, title and text.
 */
package com.calnolor.wheat.wdui.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.lib.core.ui.Layouts;
import app.lib.core.ui.Strings;
import app.res.ids.ViewIds;

public class UniversalErrorActivity extends Activity {

    public ImageView iconView;

    public TextView titleView;

    public TextView textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_universal_error);

        iconView = findViewById(ViewIds.imgErrorIcon);
        titleView = findViewById(ViewIds.txtErrorTitle);
        textView = findViewById(ViewIds.txtErrorText);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("KEY_MODE")) {
                int mode = bundle.getInt("KEY_MODE");
                switch (mode) {
                    // -1001 shows the network error string and -1404 the web 404 string, and both
                    // keep the layout's icon and title.
                    case -1001:
                        textView.setText(getText(Strings.error_activity_net_text));
                        break;
                    case -1404:
                        textView.setText(getText(Strings.error_activity_web404_text));
                        break;
                    case -1999:
                        // In this custom mode, icon, title and text are each applied only if their
                        // key is present, so any subset may be overridden.
                        if (bundle.containsKey("KEY_ICON")) {
                            iconView.setImageResource(bundle.getInt("KEY_ICON"));
                        }
                        if (bundle.containsKey("KEY_TITLE")) {
                            titleView.setText(bundle.getString("KEY_TITLE"));
                        }
                        if (bundle.containsKey("KEY_TEXT")) {
                            textView.setText(bundle.getString("KEY_TEXT"));
                        }
                        break;
                }
            }
        }
    }
}
