/*
 * Switches a running playback to another resolution by re-running only the auth step. Its queue
 * holds a single AuthVideoTask that reports back here. When auth succeeds, the scene is marked
 * SWITCH_RESOLUTION and the new auth token goes to PlayerControl.switchResolution as the
 * resolution URL. PlayResultApi.resolveResolution is then called with enabled set to true. The
 * view, core and prepare callbacks are empty because no such child is enqueued.
 */
package com.calnolor.wheatapp.player.impl.model.impl.prepare;

import android.util.Log;
import com.calnolor.wheatapp.player.api.bean.IPlayData;
import com.calnolor.wheatapp.player.impl.model.api.constant.SurfaceType;

import app.common.util.CommonUtils;
import app.util.Logger;
import app.util2.TaskQueue;
import app.player.listener.PlayerCallback;
import app.player.listener.PrepareListener;
import app.player.core.task.TaskHost;
import app.player.core.view.PlayerControl;
import app.player.flow.result.PlayResultApi;
import melrovik.state.PlayFlags;
import player.model.Resolution;
import player.view.data.PlayDataBase;

public class SwitchResolutionTask extends BasePrepareTask
        implements PlayerCallback {

    public static final String TAG = "[MelroVik]SwitchResolutionTask";

    /**
     * Holds only the AuthVideoTask added in the constructor.
     */
    public TaskQueue<BasePrepareTask> mTaskList;

    public SwitchResolutionTask(PlayerCallback callback, TaskHost playHandlerHolder) {
        super(callback, playHandlerHolder);
        mTaskList = new TaskQueue<BasePrepareTask>();
        mTaskList.enqueue(new AuthVideoTask(this, playHandlerHolder));
    }

    private void switchResolution(IPlayData playData) {
        Logger.log(getTaskTag(), "switchResolution", Log.INFO);

        if (playData == null) {
            return;
        }
        PlayDataBase devPlayData = (PlayDataBase) playData;
        // The scene type set here is what AuthVideoTask.sentErrorResult checks. A later auth
        // failure on this play data therefore resolves the switch with enabled false instead of
        // ending playback.
        devPlayData.getPlayScene().setSceneType(IPlayData.SceneType.SWITCH_RESOLUTION);
        PlayerControl playerControl = CommonUtils.castTo(
                getPlayHandlerHolder().getCancelable(PlayerControl.class), PlayerControl.class);
        Resolution resolution = new Resolution();
        // The token read here is the one buildAuthData has just stored from the new reply.
        String authToken = devPlayData.getSession().getAuthToken();
        resolution.url = authToken;
        // The player is switched before the success result is resolved.
        playerControl.switchResolution(resolution);
        PlayFlags flags = new PlayFlags();
        flags.enabled = true;
        CommonUtils.castTo(getPlayHandlerHolder().getCancelable(PlayResultApi.class),
                PlayResultApi.class).resolveResolution(flags);
    }

    @Override
    public void onStart() {
        startNextTask(mTaskList);
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }

    @Override
    public void onCancel() {
        cancelAllTasks(mTaskList);
    }

    @Override
    public void onGetPlayView(SurfaceType surfaceType, SurfaceRequest surfaceRequest) {

    }

    @Override
    public void onGetPlayViewFinish(IPlayData playData) {

    }

    @Override
    public void onAuthVideoFinish(IPlayData data) {
        Logger.log(getTaskTag(), "onAuthVideoFinish", Log.INFO);
        // Null data ends the switch without any result sent to PlayResultApi.
        if (data == null) {
            return;
        }
        switchResolution(data);
    }

    @Override
    public void onCreatePlayCoreFinish() {

    }

    @Override
    public void onPrepareFinish() {

    }

    @Override
    public PrepareListener getPrepareViewListener() {
        return mCallback.getPrepareViewListener();
    }
}
