/*
 * Makes sure the play data has a view to render into. If one is already attached, completion is
 * reported at once. Otherwise the surface request is posted through ThreadPoolUtil.postToMain, and
 * the callback's owner answers asynchronously with either a view or an error. The returned view is
 * kept only through a WeakReference in the play data, and failures end playback through
 * PlayResultApi.
 */
package com.calnolor.wheatapp.player.impl.model.impl.prepare;

import android.util.Log;
import android.view.View;

import java.lang.ref.WeakReference;

import com.calnolor.wheatapp.player.api.bean.ErrorResult;
import com.calnolor.wheatapp.player.api.bean.IPlayData;
import com.calnolor.wheatapp.player.api.bean.PlayResult;
import com.calnolor.wheatapp.player.impl.model.api.constant.SurfaceType;

import app.thread.ThreadPoolUtil;
import app.util.Logger;
import app.player.listener.PlayerCallback;
import app.player.core.task.TaskHost;
import app.player.flow.result.PlayResultApi;
import player.view.data.PlayDataBase;

public class GetPlayViewTask extends BasePrepareTask {

    public static final String TAG = "[MelroVik]GetPlayViewTask";

    public GetPlayViewTask(PlayerCallback callback, TaskHost taskHost) {
        super(callback, taskHost);
    }

    /**
     * Asks the owner for a surface; the view it returns is kept in the play data and completion is
     * reported, a failure ends playback with its error.
     */
    private void createPlayView(final IPlayData playData) {
        mCallback.onGetPlayView(SurfaceType.SURFACE_VIEW_PARENT, new PlayerCallback.SurfaceRequest() {
            @Override
            public void onGetPlayViewFinish(View view) {
                ((PlayDataBase) playData).viewRef = new WeakReference<>(view);
                mCallback.onGetPlayViewFinish(playData);
            }

            @Override
            public void onGetPlayViewFailed(ErrorResult.ErrorType errorType, String errorCode) {
                PlayResultApi playResultApi = (PlayResultApi) getPlayHandlerHolder().getCancelable(PlayResultApi.class);
                // The error type and code from the surface owner are passed through unchanged.
                playResultApi.finishPlayback(PlayResult.createError(errorType, errorCode));
            }
        });
    }

    @Override
    public void onStart() {
        Logger.log(getTaskTag(), "onStart", Log.INFO);
        final IPlayData playData = getPlayData();
        PlayDataBase impl = (PlayDataBase) playData;
        View playView = impl.getPlayView();
        // An existing view skips the request and completion is reported synchronously.
        if (playView != null) {
            mCallback.onGetPlayViewFinish(playData);
            return;
        }

        // The request is posted, so onStart returns before any view exists.
        ThreadPoolUtil.postToMain(new Runnable() {
            @Override
            public void run() {
                createPlayView(playData);
            }
        });
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }

}
