package app.lib.core.ui;

import com.calnolor.AIConstructionSite.R;

/**
 * String ids of the UI kit screens.
 */
public final class Strings {
    public static final int error_activity_net_text = R.string.error_activity_net_text;
    public static final int error_activity_web404_text = R.string.error_activity_web404_text;
}
