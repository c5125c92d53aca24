/*
 * Forwards buffering progress from the player to the view callback; refreshPercent logs and passes
 * the percent unchanged to onBuffering, and starting the task has no effect.
 */
package com.calnolor.wheatapp.player.impl.model.impl.result.loading;

import android.util.Log;
import com.calnolor.wheatapp.player.impl.model.impl.base.PlayTaskBase;

import app.util.Logger;
import app.player.listener.CallbackMarker;
import app.player.core.task.TaskHost;
import app.player.viewmodel.PlayerViewModel;

public class HandlerLoadingTask extends PlayTaskBase  {

    public static final String TAG = "[MelroVik]HandlerLoadingTask";
    public CallbackMarker mPlayCoreCallback;

    public HandlerLoadingTask(TaskHost playHandlerHolder, CallbackMarker playCoreCallback) {
        super(playHandlerHolder);
        mPlayCoreCallback = playCoreCallback;
    }

    /**
     * No range check is done here; the callback must be a PlayerViewModel.PlayerCallback or the
     * cast throws ClassCastException.
     */
    public void refreshPercent(int percent) {
        Logger.log(TAG, "refreshPercent", Log.INFO);
        // shows the start-playing view at 100 percent, the buffering view otherwise
        ((PlayerViewModel.PlayerCallback) mPlayCoreCallback).onBuffering(percent);
    }

    @Override
    public void onStart() {
        // do nothing
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
