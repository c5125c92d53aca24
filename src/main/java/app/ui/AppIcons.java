package app.ui;

import com.calnolor.AIConstructionSite.R;

/**
 * Icons the UI kit demo hands to its screens.
 */
public final class AppIcons {
    public static final int error2 = R.drawable.error2;
}
