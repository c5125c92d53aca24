/*
 * Exposes the PlayerSurfaceLayout attribute array and its two attribute indexes from the app's R
 * class, for reading the view's XML attributes from a TypedArray.
 */
package app.platform.player.module;

import com.calnolor.AIConstructionSite.R;

/**
 * Attributes of PlayerSurfaceView.
 */
public final class PlayerStyleableIds {
    public static final int[] PlayerSurfaceLayout = R.styleable.PlayerSurfaceLayout;
    public static final int PlayerSurfaceLayout_defaultFullMode = R.styleable.PlayerSurfaceLayout_defaultFullMode;
    public static final int PlayerSurfaceLayout_supportSwitch = R.styleable.PlayerSurfaceLayout_supportSwitch;
}
