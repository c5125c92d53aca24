/*
 * Phone full-screen info view for a single episode, built on PlayInfoViewFullPhone. Its back()
 * calls onSurfaceSwitch(false) on the SurfaceListener passed to the constructor, and does nothing
 * if none was given. displayFullPlayScreen copies its flag into mIsFull after the parent runs.
 */
package com.calnolor.wheatapp.player.impl.view.info;

import androidx.fragment.app.Fragment;

import player.flow.surface.SurfaceListener;

/**
 * Desc: 单集窗手机全屏信息展示
 */
public class PlayInfoViewDetailVodNormalFullPhone extends PlayInfoViewFullPhone {
    public SurfaceListener mISwitchFullListener;

    public PlayInfoViewDetailVodNormalFullPhone(Fragment fragment, SurfaceListener switchFullListener) {
        super(fragment);
        mISwitchFullListener = switchFullListener;
    }

    @Override
    public String getLogTag() {
        return "[MelroVik]PlayInfoViewDetailVodNormalFullPhone";
    }


    @Override
    public void back() {
        // A null listener is allowed here; back then has no effect.
        if(mISwitchFullListener != null) {
            mISwitchFullListener.onSurfaceSwitch(false);
        }
    }

    @Override
    public void displayFullPlayScreen(boolean parser) {
        super.displayFullPlayScreen(parser);
        mIsFull = parser;
    }



}
