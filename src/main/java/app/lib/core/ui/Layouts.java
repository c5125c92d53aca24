package app.lib.core.ui;

import com.calnolor.AIConstructionSite.R;

/**
 * Layout ids of the UI kit screens.
 */
public final class Layouts {
    public static final int activity_browser = R.layout.wdui_activity_browser;
    public static final int activity_universal_error = R.layout.activity_universal_error;
}
