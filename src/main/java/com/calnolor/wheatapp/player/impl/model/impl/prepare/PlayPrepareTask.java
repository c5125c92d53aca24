/*
 * Runs the first-play prepare chain: auth, then view, then play core, each a child task that
 * reports back to this object as its PlayerCallback. Every completion is forwarded to the outer
 * callback before the next child starts. The core-created event also triggers onPrepareFinish,
 * which ends the chain. A failure in any child ends playback without calling back here, so later
 * children never start; cancelling this task cancels the remaining queue.
 */
package com.calnolor.wheatapp.player.impl.model.impl.prepare;

import android.util.Log;
import com.calnolor.wheatapp.player.api.bean.IPlayData;
import com.calnolor.wheatapp.player.impl.model.api.constant.SurfaceType;

import app.util.Logger;
import app.util2.TaskQueue;
import app.player.listener.PlayerCallback;
import app.player.listener.PrepareListener;
import app.player.core.task.TaskHost;
import app.player.viewmodel.PlayerViewModel;

public class PlayPrepareTask extends BasePrepareTask implements PlayerCallback {

    public static final String TAG = "[MelroVik]PlayPrepareTask";

    public final TaskQueue<BasePrepareTask> mTaskList =
            new TaskQueue<BasePrepareTask>();

    public PlayPrepareTask(PlayerCallback callback, TaskHost playHandlerHolder) {
        super(callback, playHandlerHolder);
        // Enqueue order is the run order: the play URL is resolved first, a view is requested
        // next, and the controller is created last.
        mTaskList.enqueue(new AuthVideoTask(this, playHandlerHolder));
        mTaskList.enqueue(new GetPlayViewTask(this, playHandlerHolder));
        mTaskList.enqueue(new CreatePlayCoreTask(this, playHandlerHolder));
    }

    @Override
    public void onStart() {
        // The pre-start view is shown first: the live path reports auth synchronously, so the
        // view step may run inside startNextTask.
        PlayerViewModel.PrepareViewListener mViewListener = (PlayerViewModel.PrepareViewListener) getPrepareViewListener();
        mViewListener.onShowPreStartedView();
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
        Logger.log(getTaskTag(), "onGetPlayView", Log.INFO);
        // Passes the surface request straight to the outer callback, which answers
        // GetPlayViewTask's SurfaceRequest.
        mCallback.onGetPlayView(surfaceType, surfaceRequest);
    }

    @Override
    public void onGetPlayViewFinish(IPlayData playData) {
        Logger.log(getTaskTag(), "onGetPlayViewFinish", Log.INFO);
        // Forwarding first lets the outer callback see the view before CreatePlayCoreTask is
        // started.
        mCallback.onGetPlayViewFinish(playData);
        startNextTask(mTaskList);
    }

    @Override
    public void onAuthVideoFinish(IPlayData data) {
        Logger.log(getTaskTag(), "onAuthVideoFinish", Log.INFO);
        mCallback.onAuthVideoFinish(data);
        startNextTask(mTaskList);
    }

    @Override
    public void onCreatePlayCoreFinish() {
        Logger.log(getTaskTag(), "onCreatePlayCoreFinish", Log.INFO);
        mCallback.onCreatePlayCoreFinish();
        // Core creation is the final step, so prepare finishes here instead of starting another
        // task.
        onPrepareFinish();
    }

    @Override
    public void onPrepareFinish() {
        Logger.log(getTaskTag(), "onPrepareFinish...", Log.INFO);
        mCallback.onPrepareFinish();
    }

    @Override
    public PrepareListener getPrepareViewListener() {
        return mCallback.getPrepareViewListener();
    }

}
