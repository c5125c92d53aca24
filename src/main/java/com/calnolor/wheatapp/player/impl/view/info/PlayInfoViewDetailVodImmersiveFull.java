/*
 * Full-screen info view for immersive playback: back() forwards to the view model's unite player
 * listener, and displayFullPlayScreen copies its flag into mIsFull after the parent has run.
 */
package com.calnolor.wheatapp.player.impl.view.info;

import androidx.fragment.app.Fragment;

/**
 * Desc: 沉浸式视频全屏窗
 */
public class PlayInfoViewDetailVodImmersiveFull extends PlayInfoViewFull {

    public PlayInfoViewDetailVodImmersiveFull(Fragment fragment) {
        super(fragment);
    }

    @Override
    public String getLogTag() {
        return "[MelroVik]PlayInfoViewDetailVodImmersiveFull";
    }


    @Override
    public void back() {
        // Back is ignored when either the view model or its listener is missing.
        if (mFullViewModel != null && mFullViewModel.getUnitePlayerListener() != null) {
            mFullViewModel.getUnitePlayerListener().onBack();
        }
    }


    @Override
    public void displayFullPlayScreen(boolean parser) {
        super.displayFullPlayScreen(parser);
        mIsFull = parser;
    }


}
