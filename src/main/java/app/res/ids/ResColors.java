package app.res.ids;

import com.calnolor.AIConstructionSite.R;

/**
 * Colour ids of the player tabs, by resource name.
 */
public final class ResColors {
    public static final int colorTextAlpha60 = R.color.colorTextAlpha60;
    public static final int colorTextDetailPlay = R.color.colorTextDetailPlay;
}
