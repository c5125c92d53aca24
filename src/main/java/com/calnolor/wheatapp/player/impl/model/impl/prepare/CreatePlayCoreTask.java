/*
 * Creates the player controller for the prepared play data and hands it to the PlayerControl in
 * the task host. Only VOD data that is a VodPlayData gets a DefaultPlayerController. Missing data
 * or any other data type yields null, and onStart then ends playback with a player error. On
 * success onCreatePlayCoreFinish is sent, which in PlayPrepareTask is the last step before prepare
 * finishes.
 */
package com.calnolor.wheatapp.player.impl.model.impl.prepare;

import android.util.Log;
import com.calnolor.wheatapp.player.api.bean.ErrorResult;
import com.calnolor.wheatapp.player.api.bean.IPlayData;
import com.calnolor.wheatapp.player.api.bean.PlayResult;

import app.common.util.CommonUtils;
import app.util.Logger;
import app.player.listener.PlayerCallback;
import app.player.core.task.TaskHost;
import app.player.core.view.DefaultPlayerController;
import app.player.core.view.PlayerControl;
import app.player.core.view.PlayerControllerBase;
import app.player.flow.result.PlayResultApi;
import player.view.data.VodPlayData;

public class CreatePlayCoreTask extends BasePrepareTask {

    public static final String TAG = "[MelroVik]CreatePlayCoreTask";

    public CreatePlayCoreTask(PlayerCallback callback, TaskHost taskHost) {
        super(callback, taskHost);
    }

    /**
     * Returns null for missing play data, for VOD data that is not a VodPlayData, or for any
     * non-VOD type; live data takes this last branch.
     */
    private PlayerControllerBase createPlayCore() {
        Logger.log(getTaskTag(), "createPlayCore.", Log.INFO);
        IPlayData playData = getPlayData();
        if (playData == null) {
            Logger.log(getTaskTag(), "createPlayCore, playData is null.", Log.ERROR);
            return null;
        }
        DefaultPlayerController controller = null;
        if (playData.getDataType() == IPlayData.PlayDataType.VOD) {
            VodPlayData playDataVod = CommonUtils.castTo(playData, VodPlayData.class);
            if (playDataVod == null) {
                Logger.log(getTaskTag(), "createPlayCore, playDataVod is null.", Log.ERROR);
                return null;
            }
            controller = new DefaultPlayerController(playDataVod);
        }

        return controller;
    }

    @Override
    public void onStart() {
        Logger.log(getTaskTag(), "onStart", Log.INFO);
        PlayerControllerBase controller = createPlayCore();
        // A null controller ends playback with PLAYER_ERROR and the 500001 code string. No
        // completion callback is sent, so the prepare chain stops here.
        if (controller == null) {
            PlayResultApi playResultApi = CommonUtils.castTo(getPlayHandlerHolder().getCancelable(PlayResultApi.class), PlayResultApi.class);
            playResultApi.finishPlayback(PlayResult.createError(
                    ErrorResult.ErrorType.PLAYER_ERROR, "500001"));
            return;
        }

        PlayerControl playerControl = CommonUtils.castTo(getPlayHandlerHolder().getCancelable(PlayerControl.class), PlayerControl.class);
        // The controller is stored before completion is reported.
        playerControl.setController(controller);
        mCallback.onCreatePlayCoreFinish();
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }

}
