/*
 * Full-screen info view for a single ordinary video; it handles back through the view model's
 * unite player listener and keeps mIsFull in step with displayFullPlayScreen.
 */
package com.calnolor.wheatapp.player.impl.view.info;

import androidx.fragment.app.Fragment;

/**
 * Desc: 单个普通类型视频全屏窗
 */
public class PlayInfoViewDetailVodNormalFull extends PlayInfoViewFull {

    public PlayInfoViewDetailVodNormalFull(Fragment fragment) {
        super(fragment);
    }

    @Override
    public String getLogTag() {
        return "[MelroVik]PlayInfoViewDetailVodNormalFull";
    }

    @Override
    public void back() {
        if (mFullViewModel != null && mFullViewModel.getUnitePlayerListener() != null) {
            mFullViewModel.getUnitePlayerListener().onBack();
        }
    }



    @Override
    public void displayFullPlayScreen(boolean parser) {
        super.displayFullPlayScreen(parser);
        // Assigned after the parent call, so mIsFull matches the latest flag passed in.
        mIsFull = parser;
    }


}
