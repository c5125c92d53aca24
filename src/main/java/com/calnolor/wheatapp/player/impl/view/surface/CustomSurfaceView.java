/*
 * SurfaceView that records the width-to-height ratio of its surface whenever a SurfaceHolder
 * reports a size change, and logs each create, change and destroy callback. Callers read that
 * ratio through getViewAspectRatio.
 */
package com.calnolor.wheatapp.player.impl.view.surface;

import android.util.Log;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.util.Logger;

public class CustomSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Starts at 0 and stays 0 until a surface with positive width and height has been reported;
     * afterwards it holds the last valid ratio.
     */
    public float aspectRatio;

    public CustomSurfaceView(Context context) {
        super(context);
    }

    public CustomSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getViewAspectRatio() {
        Logger.log("MgPlayerView", "getViewAspectRatio:" + aspectRatio, Log.INFO);
        return aspectRatio;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.log("MgPlayerView", "surfaceCreated", Log.INFO);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.log("MgPlayerView", "surfaceChanged width is " + width + ", height is " + height + ", format:" + format, Log.INFO);
        // A zero size is skipped so the division cannot produce Infinity or NaN, and the previous
        // ratio stays in place.
        if (height > 0 && width > 0) {
            // Both sides are cast to float first, so 1920 by 1080 gives about 1.778 instead of the
            // integer result 1.
            aspectRatio = (float)width / (float)height;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.log("MgPlayerView", "surfaceDestroyed", Log.INFO);
    }
}
