/*
 * Names two surface choices, a SurfaceView or its parent; no logic is attached.
 */
package com.calnolor.wheatapp.player.impl.model.api.constant;

public enum SurfaceType {
    SURFACE_VIEW,
    SURFACE_VIEW_PARENT,
}
