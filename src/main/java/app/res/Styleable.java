package app.res;

import com.calnolor.AIConstructionSite.R;

/**
 * Attribute arrays of DrawableTextView and EditTextView; callers read them by index.
 */
public final class Styleable {
    public static final int[] DrawableTextView = R.styleable.DrawableTextView;
    public static final int[] EditTextView = R.styleable.EditTextView;
}
