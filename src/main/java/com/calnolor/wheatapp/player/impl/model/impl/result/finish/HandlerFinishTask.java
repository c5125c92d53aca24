/*
 * Turns a finished-playback result into follow-up calls on sibling tasks, each fetched by class
 * from the host's TaskRegistry and cast. startSync picks a handler from the result type. A
 * complete result stops playback, records history, releases the player and asks the callback to
 * switch to the next volume. An error result records history and reports the error type and
 * message. Release and preview-over results reach empty handlers, and both working handlers read
 * the current play data through the PlayerControl fetched at construction.
 */
package com.calnolor.wheatapp.player.impl.model.impl.result.finish;

import android.util.Log;
import com.calnolor.wheatapp.player.api.bean.ErrorResult;
import com.calnolor.wheatapp.player.api.bean.IPlayData;
import com.calnolor.wheatapp.player.api.bean.PlayResult;
import com.calnolor.wheatapp.player.impl.model.impl.base.PlayTaskBase;

import app.util.Logger;
import player.view.data.PlayDataBase;
import app.player.listener.CallbackMarker;
import melrovik.action.PlayAction;
import app.player.core.view.PlayerControl;
import app.player.flow.result.PlayResultApi;
import app.player.flow.result.history.PlayHistoryApi;
import app.player.core.task.TaskHost;
import app.player.core.task.TaskRegistry;
import app.player.viewmodel.PlayerViewModel;
import app.common.util.CommonUtils;

public class HandlerFinishTask extends PlayTaskBase {

    public static final String TAG = "HandlerFinishTask";
    public CallbackMarker mPlayCoreCallback;
    /**
     * Looked up once in the constructor, so the registry must already hold a PlayerControl when
     * this task is built.
     */
    public PlayerControl mPlayCoreHandler;

    public HandlerFinishTask(TaskHost playHandlerHolder, CallbackMarker playCoreCallback) {
        super(playHandlerHolder);
        mPlayCoreCallback = playCoreCallback;
        mPlayCoreHandler = CommonUtils.castTo(((TaskRegistry) getPlayHandlerHolder()).tasks
                .get(PlayerControl.class), PlayerControl.class);

    }

    /**
     * A null result only logs a warning. Dispatch uses the enum ordinal rather than the constant,
     * so reordering the result-type enum changes which handler runs.
     */
    public void startSync(PlayResult playResult) {
        if (playResult == null) {
            Logger.log(getTaskTag(), "startSync, play result is null.", Log.WARN);
            return;
        }

        // result type ordinals: 0 complete, 1 release, 2 error, 3 preview over
        switch (playResult.resultType.ordinal()) {
            case 0:
                handleCompleteResult();
                break;
            case 2:
                handleErrorResult(playResult);
                break;
            case 3:
                handlePreviewOverResult();
                break;
            case 1:
                handleReleaseResult();
                break;
            default:
                break;
        }
    }


    @Override
    public void onStart() {
        // do nothing
    }

    private void handleReleaseResult() {

    }

    private void handlePreviewOverResult() {

    }

    @Override
    public String getTaskTag() {
        return TAG;
    }

    /**
     * Playback is stopped first, even when the play data checks below return early; only after
     * they pass are seek time cleared, history saved, the player released and the volume switched.
     */
    private void handleCompleteResult() {
        Logger.log(getTaskTag(), "handleCompleteResult", Log.INFO);
        CommonUtils.castTo(((TaskRegistry) getPlayHandlerHolder()).tasks.get(PlayResultApi.class),
                PlayResultApi.class).stopPlayback();


        PlayDataBase playData = mPlayCoreHandler.getPlayer();
        if (playData == null) {
            Logger.log(getTaskTag(), "handleCompleteResult, playData is null", Log.INFO);
            return;
        }

        IPlayData.PlayConfig volumeData = playData.bufferInfo;

        if (volumeData == null) {
            Logger.log(getTaskTag(), "handleCompleteResult, volumeData is null", Log.INFO);
            return;
        }

        // The loading flag works as a once-per-volume guard: a second complete result for the same
        // volume stops here. HandlerPrepareTask.onStart sets it back to false for the next volume.
        if (volumeData.loading) {
            Logger.log(getTaskTag(), "playComplete, play is over, return.", Log.INFO);
            return;
        }

        volumeData.loading = true;
        CommonUtils.castTo(((TaskRegistry) getPlayHandlerHolder()).tasks.get(PlayAction.class),
                PlayAction.class).clearLastSeekTime();
        CommonUtils.castTo(((TaskRegistry) getPlayHandlerHolder()).tasks.get(PlayHistoryApi.class),
                PlayHistoryApi.class).addPlayHistory();
        CommonUtils.castTo(((TaskRegistry) getPlayHandlerHolder()).tasks.get(PlayerControl.class),
                PlayerControl.class).release();


        ((PlayerViewModel.PlayerCallback) mPlayCoreCallback).onSwitchNextVolume();
    }


    /**
     * Unlike the complete path, this neither stops playback nor releases the player; it only
     * records history and reports.
     */
    private void handleErrorResult(PlayResult playResult) {
        if (playResult == null) {
            return;
        }

        if (mPlayCoreHandler.getPlayer() == null) {
            Logger.log(getTaskTag(), "handleErrorResult, playData is null", Log.INFO);
            return;
        }

        CommonUtils.castTo(((TaskRegistry) getPlayHandlerHolder()).tasks.get(PlayHistoryApi.class),
                PlayHistoryApi.class).addPlayHistory();

        CallbackMarker playCoreCallback = mPlayCoreCallback;
        // A result without an errorResult reports ErrorType.UNKNOWN and an empty message.
        ErrorResult.ErrorType errorType = (playResult.errorResult == null) ? ErrorResult.ErrorType.UNKNOWN : playResult
                .errorResult.errorType;
        String errorMessage = (playResult.errorResult == null) ? "" : playResult.errorResult.message;
        ((PlayerViewModel.PlayerCallback) playCoreCallback).onError(errorType, errorMessage);
    }
}
