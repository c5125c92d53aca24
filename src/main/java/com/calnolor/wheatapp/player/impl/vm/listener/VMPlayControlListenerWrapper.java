/*
 * IVMPlayControlListener that forwards every playback-view callback to the listener held by
 * VMListenerManager in mVMListener, passing all arguments through unchanged. Each method first
 * checks that mVMListener is not null, and when it is null the call is dropped with nothing queued
 * or logged. So the view only sees events raised while a listener is attached, unlike the settings
 * wrapper, which defers its menu-loaded event.
 */
package com.calnolor.wheatapp.player.impl.vm.listener;

import android.view.View;

import com.calnolor.wheatapp.player.api.bean.ErrorResult;

import app.fragment.vm.VMObserverCreator;
import app.fragment.vm.VMListenerManager;

public class VMPlayControlListenerWrapper extends VMListenerManager<IVMPlayControlListener> implements IVMPlayControlListener {


    public VMPlayControlListenerWrapper(VMObserverCreator creator) {
        super(creator);
    }

    /**
     * Reports IVMPlayControlListener as the listener type this manager works with.
     */
    @Override
    public Class<IVMPlayControlListener> getListenerClazz() {
        return IVMPlayControlListener.class;
    }

    /**
     * A surface handed over while no listener is attached is lost, so it has to be sent again once
     * one attaches.
     */
    @Override
    public void addSurfaceView(View surfaceView) {
        if (mVMListener != null) {
            mVMListener.addSurfaceView(surfaceView);
        }
    }

    @Override
    public void showReleaseView() {
        if (mVMListener != null) {
            mVMListener.showReleaseView();
        }
    }

    @Override
    public void showPrePlayingView() {
        if (mVMListener != null) {
            mVMListener.showPrePlayingView();
        }
    }

    @Override
    public void showImagePosterView(String imgUrl) {
        if (mVMListener != null) {
            mVMListener.showImagePosterView(imgUrl);
        }
    }

    @Override
    public void showBufferingView() {
        if (mVMListener != null) {
            mVMListener.showBufferingView();
        }
    }

    @Override
    public void showStartPlayingView() {
        if (mVMListener != null) {
            mVMListener.showStartPlayingView();
        }
    }

    @Override
    public void showResumeView() {
        if (mVMListener != null) {
            mVMListener.showResumeView();
        }
    }

    @Override
    public void showPauseView() {
        if (mVMListener != null) {
            mVMListener.showPauseView();
        }
    }

    @Override
    public void showStartSeekView() {
        if (mVMListener != null) {
            mVMListener.showStartSeekView();
        }
    }

    /**
     * totalTime, progress and fromUser go to the listener exactly as the seek bar reported them.
     */
    @Override
    public void showSeekingView(int totalTime, int progress, boolean fromUser) {
        if (mVMListener != null) {
            mVMListener.showSeekingView(totalTime, progress, fromUser);
        }
    }

    @Override
    public void showCancelSeekView() {
        if (mVMListener != null) {
            mVMListener.showCancelSeekView();
        }
    }

    @Override
    public void showEndSeekView() {
        if (mVMListener != null) {
            mVMListener.showEndSeekView();
        }
    }

    /**
     * The error type and message are forwarded together, and a null message passes through without
     * a check.
     */
    @Override
    public void showErrorView(ErrorResult.ErrorType errorType, String msg) {
        if (mVMListener != null) {
            mVMListener.showErrorView(errorType, msg);
        }
    }

    /**
     * Both values pass through as given, so the units are whatever the caller uses.
     */
    @Override
    public void refreshProgress(int totalTime, int currentTime) {
        if (mVMListener != null) {
            mVMListener.refreshProgress(totalTime, currentTime);
        }
    }

    @Override
    public void showLiveNotStartView() {
        if (mVMListener != null) {
            mVMListener.showLiveNotStartView();
        }
    }

    @Override
    public void showLiveFinishedView() {
        if (mVMListener != null) {
            mVMListener.showLiveFinishedView();
        }
    }

    /**
     * The show and hide tip calls are forwarded one to one, so the listener sees them in the order
     * they were raised.
     */
    @Override
    public void onShowNextVolumeTip() {
        if (mVMListener != null) {
            mVMListener.onShowNextVolumeTip();
        }
    }

    @Override
    public void onHideNextVolumeTip() {
        if (mVMListener != null) {
            mVMListener.onHideNextVolumeTip();
        }
    }
}
