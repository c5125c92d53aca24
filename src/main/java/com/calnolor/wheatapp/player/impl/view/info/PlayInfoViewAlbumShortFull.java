/*
 * Full-screen info view for short videos in a collection, whose back() calls
 * onSurfaceSwitch(false) on the SurfaceListener given at construction.
 */
package com.calnolor.wheatapp.player.impl.view.info;

import androidx.fragment.app.Fragment;

import player.flow.surface.SurfaceListener;

/**
 * Desc: 合集短视频普通全屏窗
 */
public class PlayInfoViewAlbumShortFull extends PlayInfoViewFull {
    public static final String TAG = "[MelroVik]PlayInfoViewAlbumShortFull";

    public SurfaceListener mSwitchFullListener;

    public PlayInfoViewAlbumShortFull(Fragment fragment, SurfaceListener switchFullListener) {
        super(fragment);
        mSwitchFullListener = switchFullListener;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void back() {
        // The listener is used without a null check, so the constructor needs a non-null one.
        mSwitchFullListener.onSurfaceSwitch(false);
    }
}
