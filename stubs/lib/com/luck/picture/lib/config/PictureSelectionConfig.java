package com.luck.picture.lib.config;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * Stand-in for PictureSelector 2.x's PictureSelectionConfig: the settings of the pick under way,
 * one shared instance as in the library (the picker screen reads what the app wrote).
 */
public class PictureSelectionConfig {
    public static PictureSelectionConfig instance = new PictureSelectionConfig();

    public int chooseMode;
    /** Open the camera instead of the album. */
    public boolean camera;
    /** 1: a single picture. */
    public int selectionMode;
    /** Return as soon as the one picture is picked. */
    public boolean isSingleDirectReturn;
    /** Loads the thumbnails of the picker screen. */
    public ImageEngine imageEngine;

    /** A fresh settings object that becomes the shared one. */
    public static PictureSelectionConfig getCleanInstance() {
        instance = new PictureSelectionConfig();
        return instance;
    }
}
