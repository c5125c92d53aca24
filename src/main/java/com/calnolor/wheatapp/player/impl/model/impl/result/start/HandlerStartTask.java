/*
 * Starts playback-side work once playing begins. PlayerControl and ProgressRefresher are looked up
 * by class in the host's task registry, which makes that registry the state shared between start
 * and cancel. onStart starts progress refresh for non-live data and then tells the callback to
 * show the playing view. cancel stops the same refresher.
 */
package com.calnolor.wheatapp.player.impl.model.impl.result.start;

import android.util.Log;
import com.calnolor.wheatapp.player.api.bean.IPlayData;
import com.calnolor.wheatapp.player.impl.model.impl.base.PlayTaskBase;

import app.common.util.CommonUtils;
import app.player.core.task.TaskHost;
import app.player.core.task.TaskRegistry;
import app.player.core.view.PlayerControl;
import app.player.listener.CallbackMarker;
import app.player.progress.ProgressRefresher;
import app.player.viewmodel.PlayerViewModel;
import app.util.Logger;

public class HandlerStartTask extends PlayTaskBase {

    public static final String TAG = "HandlerStartTask";
    public CallbackMarker mPlayCoreCallback;

    public HandlerStartTask(TaskHost handler, CallbackMarker playCoreCallback) {
        super(handler);
        mPlayCoreCallback = playCoreCallback;
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }

    @Override
    public void onStart() {
        // The PlayerControl is looked up by class in the host's task registry. Without one, neither
        // progress refresh nor the playing view is started.
        PlayerControl playCoreHandler =
            CommonUtils.castTo(((TaskRegistry)getPlayHandlerHolder()).tasks.get(PlayerControl.class),
                PlayerControl.class);
        if (playCoreHandler == null) {
            Logger.log(getTaskTag(), "onStart playCoreHandler is null, return.", Log.ERROR);
            return;
        }
        // The player data decides below whether progress refresh is needed.
        IPlayData playData = playCoreHandler.getPlayer();
        startRefreshProgress(playData);
        ((PlayerViewModel.PlayerCallback) mPlayCoreCallback).onShowStartPlayingView();
    }

    @Override
    public void cancel() {
        // The base cancel runs first, and then the refresher started by startRefreshProgress is
        // stopped. It is found by the same class key.
        super.cancel();
        Logger.log(getTaskTag(), "cancel", Log.INFO);
        CommonUtils
            .castTo(((TaskRegistry)getPlayHandlerHolder()).tasks.get(ProgressRefresher.class), ProgressRefresher.class)
            .stop();
    }

    private void startRefreshProgress(IPlayData playData) {
        // Live data has no progress to refresh, so the refresher is left idle.
        if (playData.getDataType() == IPlayData.PlayDataType.LIVE) {
            Logger.log(getTaskTag(), "startRefreshProgress, is live, return.", Log.INFO);
            return;
        }
        ProgressRefresher progressRefresh =
            CommonUtils.castTo(((TaskRegistry)getPlayHandlerHolder()).tasks.get(ProgressRefresher.class),
                ProgressRefresher.class);
        // The refresher supplies its own interval, and start runs with that same value.
        int refreshInterval = progressRefresh.getRefreshInterval();
        Logger.log(getTaskTag(), "startRefreshProgress: " + refreshInterval, Log.INFO);
        progressRefresh.start(refreshInterval);
    }

    /**
     * Only writes a log entry and does not change playback.
     */
    public void pauseWhenViewInvisible() {
        Logger.log(getTaskTag(), "pauseVideoWhenPlayViewInvisible", Log.INFO);
    }

}
