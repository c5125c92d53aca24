/*
 * A play task that passes only its host to the base-class constructor; starting it has no effect,
 * and getTaskTag returns null instead of a tag string.
 */
package com.calnolor.wheatapp.player.impl.model.impl.result.auth;

import com.calnolor.wheatapp.player.api.bean.MediaAuthInfo;
import com.calnolor.wheatapp.player.impl.model.impl.base.PlayTaskBase;

import app.player.listener.CallbackMarker;
import app.player.core.task.TaskHost;

public class HandlerAuthTask extends PlayTaskBase {

    public HandlerAuthTask(TaskHost playHandlerHolder, MediaAuthInfo authInfo, CallbackMarker playCoreCallback) {
        super(playHandlerHolder);

    }

    @Override
    public void onStart() {

    }

    @Override
    public String getTaskTag() {
        return null;
    }
}
