/*
 * Names the scenes from which a seek can be triggered; no logic is attached.
 */
package com.calnolor.wheatapp.player.impl.model.api.bean;

public enum SeekScenes {
    KEY_LEFT_OR_RIGHT,
    KEY_ENTER,
    VOICE_PERCENTAGE,
    VOICE_POSITION,
    PLAYBACK_SEEK,
    CANCEL_SEEK,
    REPLAY,
    GESTURE
}
