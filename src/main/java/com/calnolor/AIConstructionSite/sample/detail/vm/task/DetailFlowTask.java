/*
 * Runs the detail page's steps as one task: fetch detail, history, build volume, start play. Each
 * sub-task is built with this object as its DetailCallback. Each completion callback calls
 * startNextTask, so a step starts only after the one before it reports back. Detail results and
 * the play-finish event are also forwarded to the outer mCallback.
 */
package com.calnolor.AIConstructionSite.sample.detail.vm.task;

import android.util.Log;
import com.calnolor.AIConstructionSite.sample.detail.vm.task.base.BaseFlowTask;

import app.detail.callback.DetailCallback;
import app.detail.data.DetailContentData;
import app.fragment.vm.registry.ListenerRegistry;
import app.util.Logger;
import app.util2.TaskQueue;
import player.view.data.PlayDataBase;

public class DetailFlowTask extends BaseFlowTask implements DetailCallback {
    public static final String TAG = "[DetailFlow]DetailFlowTask";
    public final TaskQueue<BaseFlowTask> mTaskList = new TaskQueue<>();

    public DetailFlowTask(ListenerRegistry helperHolder, DetailCallback callback) {
        super(helperHolder, callback);
        // Enqueue order is run order; BuildVolumeTask relies on GetDetailInfoTask having filled
        // contentData.data first.
        mTaskList.enqueue(new GetDetailInfoTask(helperHolder, this));
        mTaskList.enqueue(new GetHistoryTask(helperHolder, this));
        mTaskList.enqueue(new BuildVolumeTask(helperHolder, this));
        mTaskList.enqueue(new StartPlayTask(helperHolder, this));
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }

    @Override
    public void onStart() {
        startNextTask(mTaskList);
    }

    @Override
    public void onCancel() {
        cancelAllTasks(mTaskList);
    }

    @Override
    public void onGetDetailFinish(DetailContentData detailContentData) {
        Logger.log(getTaskTag(), "onGetDetailFinish", Log.INFO);
        mCallback.onGetDetailFinish(detailContentData);
        startNextTask(mTaskList);
    }

    @Override
    public void onGetDetailFailed(String errorCode) {
        Logger.log(getTaskTag(), "onGetDetailFailed " + errorCode, Log.INFO);
        // No next task is started here, so a detail failure ends the run before history, volume
        // building and playback.
        mCallback.onGetDetailFailed(errorCode);
    }

    @Override
    public void onGetHistoryFinish() {
        Logger.log(getTaskTag(), "onGetHistoryFinish", Log.INFO);
        startNextTask(mTaskList);
    }

    @Override
    public void onBuildVolumeFinish(PlayDataBase playData) {
        Logger.log(getTaskTag(), "onBuildVolumeFinish", Log.INFO);
        // The built play data is not used here; StartPlayTask reads it again from the shared
        // content data.
        startNextTask(mTaskList);
    }

    @Override
    public void onStartPlayFinish() {
        Logger.log(getTaskTag(), "onStartPlayFinish", Log.INFO);
        mCallback.onStartPlayFinish();
        onFlowFinish();
    }

    public void onFlowFinish() {
        Logger.log(getTaskTag(), "onFlowFinish", Log.INFO);
    }
}
