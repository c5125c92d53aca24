package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Stand-in for PictureSelector 2.x's LocalMedia: one picked picture.
 */
public class LocalMedia implements Serializable {
    public String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
