/*
 * Full-screen info view for a single VR video. It marks itself full screen at construction and
 * shows the full play screen once pre-playing starts. Menu keys are swallowed, and D-pad keys go
 * to seeking or to setDirection depending on the play status. While the error view is visible,
 * both key handlers stop at the error check and report the key handled.
 */
package com.calnolor.wheatapp.player.impl.view.info;

import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import app.common.util.CommonUtils;
import app.util.Logger;

/**
 * Desc: 单个VR类型视频全屏窗
 */
public class PlayInfoViewDetailVRFull extends PlayInfoViewFull {


    public PlayInfoViewDetailVRFull(Fragment fragment) {
        super(fragment);
        // Set once here; unlike the other full views, this class does not update mIsFull in
        // displayFullPlayScreen.
        mIsFull = true;
    }

    @Override
    public String getLogTag() {
        return "[MelroVik]PlayInfoViewDetailVRFull";
    }

    @Override
    public void back() {
        Logger.log(getLogTag(), "back", Log.DEBUG);
    }

    @Override
    public boolean handleLeftRightKeyEvent(KeyEvent event) {
        Logger.log(getLogTag(), "handleLeftRightKeyEvent  event : " + event, Log.INFO);
        if (mErrorView != null && CommonUtils.isViewVisible(mErrorView)) {
            Logger.log(getLogTag(), "handleLeftRightKeyEvent mErrorView intercept keyEvent", Log.INFO);
            // Consuming the key keeps it from reaching seek or setDirection while an error is
            // shown.
            return true;
        }
        final int playerStatus = mFullViewModel.getPlayStatus();
        Logger.log(getLogTag(), "handleLeftRightKeyEvent playerStatus " + playerStatus, Log.INFO);
        // 状态为9时按键快进快退，否则调整视角
        if (playerStatus == 9) {
            keyEventSeek(event);
        } else {
            setDirection(event);
        }
        // Left/right keys are always reported as handled once past the error check.
        return true;
    }


    @Override
    public boolean handleUpDownKeyEvent(KeyEvent event) {
        Logger.log(getLogTag(), "handleUpDownKeyEvent event : " + event, Log.INFO);
        if (mErrorView != null && CommonUtils.isViewVisible(mErrorView)) {
            return true;
        }
        setDirection(event);
        // Unlike left/right, up/down return false after setDirection, so the key is not marked as
        // handled.
        return false;
    }

    private void setDirection(KeyEvent event) {
        int keyCode = event.getKeyCode();
        Logger.log(getLogTag(), "setDirection " + keyCode, Log.DEBUG);
        // Without the full view model the key is logged and dropped.
        if (mFullViewModel == null) {
            return;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // 改变视角
                mFullViewModel.setDefinition(mFullViewModel.getCurrentPosition() + 1);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // 改变视角
                mFullViewModel.setDefinition(mFullViewModel.getCurrentPosition() - 1);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // 改变视角
                mFullViewModel.selectTrack(mFullViewModel.getDuration() + 1);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // 改变视角
                mFullViewModel.selectTrack(mFullViewModel.getDuration() - 1);
                break;
            default:
                break;
        }
    }


    @Override
    public void showPrePlayingView() {
        super.showPrePlayingView();
        // Passing true draws the full play screen as soon as pre-playing begins.
        displayFullPlayScreen(true);
    }

    @Override
    public boolean handleMenuKeyEvent(KeyEvent event) {
        // Menu keys are consumed here and trigger nothing.
        return true;
    }

}
