package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Stand-in for PictureSelector 2.x's PictureSelectionModel: the settings of one pick, started by
 * forResult, which opens the picker screen (PictureSelectorActivity) for the caller's result.
 */
public class PictureSelectionModel {

    public final PictureSelector selector;
    public final PictureSelectionConfig selectionConfig = PictureSelectionConfig.getCleanInstance();

    public PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        this.selector = selector;
        selectionConfig.chooseMode = chooseMode;
        selectionConfig.camera = camera;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        selectionConfig.imageEngine = engine;
        return this;
    }

    public void forResult(int requestCode) {
        selector.activity.startActivityForResult(new Intent(selector.activity, PictureSelectorActivity.class), requestCode);
    }
}
