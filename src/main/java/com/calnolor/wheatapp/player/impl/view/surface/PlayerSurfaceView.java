/*
 * Player container that builds a black root FrameLayout holding a RelativeLayout, with a centered
 * CustomSurfaceView inside it. It also switches a separate parent view between full-screen and its
 * original size. setParentView must run before switchFullScreenMode, because it stores both the
 * parent and that parent's original layout params, which the switch restores. getWindowWidth and
 * getWindowHeight report the size the player has in the current mode, falling back to the screen
 * size.
 */
package com.calnolor.wheatapp.player.impl.view.surface;

import android.util.Log;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.util.Logger;
import app.common.util.CommonUtils;
import app.platform.player.module.PlayerStyleableIds;

public class PlayerSurfaceView extends FrameLayout {
    /***
     * 播放器渲染View
     */
    public CustomSurfaceView surfaceView;

    /***
     * 播放器根布局
     */
    public FrameLayout rootLayout;

    /***
     * 是否处于全屏模式
     */
    public boolean fullScreenMode;

    /***
     * 存储父布局原始参数信息
     */
    public ViewGroup.LayoutParams parentLayoutParams;

    /***
     * 父布局View
     */
    public ViewGroup parentView;

    public PlayerSurfaceView(Context context) {
        super(context);
        initView(context, null);
    }

    public PlayerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PlayerSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * All three constructors call this once, so the view tree is built and fullScreenMode is
     * seeded before any other method runs.
     */
    public final void initView(Context context, AttributeSet attrs) {
        rootLayout = new FrameLayout(context);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        rootLayout.setBackgroundColor(Color.BLACK);

        // With null attrs, as from the single-argument constructor, the defaults apply, so
        // fullScreenMode starts false.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, PlayerStyleableIds.PlayerSurfaceLayout);
        mTypedArray.getBoolean(PlayerStyleableIds.PlayerSurfaceLayout_supportSwitch, true);
        fullScreenMode = mTypedArray.getBoolean(PlayerStyleableIds.PlayerSurfaceLayout_defaultFullMode, false);
        // The TypedArray must be recycled after reading, and no attribute values are kept beyond
        // this point.
        mTypedArray.recycle();

        addView(rootLayout);

        surfaceView = new CustomSurfaceView(context);
        // The surface spans the full width and wraps its height, and CENTER_IN_PARENT keeps it
        // vertically centered inside the black background.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        surfaceView.setLayoutParams(layoutParams);
        RelativeLayout surfaceLayout = new RelativeLayout(context);
        surfaceLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        surfaceLayout.addView(surfaceView);
        rootLayout.addView(surfaceLayout);
    }

    /**
     * The log shows the mode before it is toggled. If setParentView was never called,
     * getParentView returns null and this throws a NullPointerException.
     */
    public void switchFullScreenMode(){
        Logger.log("[MelroVik]PlayerSurfaceView",
                "switchFullScreenMode, isFullScreenMode: " + fullScreenMode,
                Log.INFO);
        fullScreenMode = !fullScreenMode;
        setVisibility(VISIBLE);

        if (fullScreenMode) {
            getParentView().setLayoutParams(getFullLayoutParams());
        } else {
            // Leaving full screen reapplies the params captured in setParentView, not the params
            // the parent had just before entering full screen.
            getParentView().setLayoutParams(parentLayoutParams);
        }
    }

    /**
     * These match the parent in both directions with zero margins. The parent's own container must
     * accept FrameLayout params.
     */
    private FrameLayout.LayoutParams getFullLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);
        return layoutParams;
    }

    private ViewGroup getParentView() {
        return parentView;
    }

    /**
     * Returns the inner black root layout, not the top of the window hierarchy that
     * View.getRootView normally gives.
     */
    @Override
    public View getRootView() {
        return rootLayout;
    }

    public View getSurfaceView() {
        return surfaceView;
    }

    /**
     * Non-positive heights such as MATCH_PARENT (-1) or WRAP_CONTENT (-2) fall back to the screen
     * height, so a parent set to 600 gives 600 while MATCH_PARENT gives the screen height.
     */
    public int getWindowHeight() {
        if (fullScreenMode) {
            return CommonUtils.getScreenHeight();
        }

        if (parentLayoutParams == null) {
            return CommonUtils.getScreenHeight();
        }

        int height = parentLayoutParams.height;
        return height > 0 ? height : CommonUtils.getScreenHeight();
    }

    /**
     * Same rules as getWindowHeight, applied to width.
     */
    public int getWindowWidth() {
        if (fullScreenMode) {
            return CommonUtils.getScreenWidth();
        }

        if (parentLayoutParams == null) {
            return CommonUtils.getScreenWidth();
        }

        int width = parentLayoutParams.width;
        return width > 0 ? width : CommonUtils.getScreenWidth();
    }

    /**
     * The layout params are captured at this moment, so later changes to the parent's params are
     * not seen by switchFullScreenMode or by the size getters.
     */
    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
        this.parentLayoutParams = parentView.getLayoutParams();
    }
}
