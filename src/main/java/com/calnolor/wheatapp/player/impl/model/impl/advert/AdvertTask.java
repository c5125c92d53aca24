/*
 * A task that, as soon as it starts, looks up the SeekControl registered on its host and hands it
 * the stored advert type through setProgress(). It depends on PlayTaskBase for the host and on the
 * host acting as a TaskRegistry.
 */
package com.calnolor.wheatapp.player.impl.model.impl.advert;

import com.calnolor.wheatapp.player.impl.model.impl.base.PlayTaskBase;

import app.player.core.control.SeekControl;
import app.player.core.task.TaskHost;
import app.player.core.task.TaskRegistry;
import app.common.util.CommonUtils;

/**
 * 播放广告Task
 */

public class AdvertTask extends PlayTaskBase {

    public static final String TAG = "[MelroVik]AdvertTask";

    /**
     * Set once by the constructor and forwarded unchanged to setProgress() when the task starts.
     */
    public int mAdvertType;

    public AdvertTask(int aAdvertType, TaskHost host) {
        super(host);
        mAdvertType = aAdvertType;
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }

    @Override
    public void onStart() {
        finishAdvert();
    }

    @Override
    public void onCancel() {
        super.onCancel();
    }

    private void finishAdvert() {
        // The host must be a TaskRegistry, or this cast throws ClassCastException; the SeekControl
        // entry is fetched from its task map by class.
        CommonUtils.castTo(((TaskRegistry) getPlayHandlerHolder()).tasks.get(SeekControl.class), SeekControl.class).setProgress(mAdvertType);
    }
}
