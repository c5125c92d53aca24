package com.luck.picture.lib.listener;

/**
 * Stand-in for PictureSelector 2.x's OnImageCompleteCallback: the preview screen's loading
 * indicator, told when an image engine starts and ends a load.
 */
public interface OnImageCompleteCallback {
    void onShowLoading();

    void onHideLoading();
}
