/*
 * Sets up the playback core for a VOD controller and starts preparing its url. When play data and
 * dispatcher both exist, it builds an init config with the page activity, autoplay, an
 * IjkVideoPlayer and the controller's listener, then initializes the dispatcher. The dispatcher's
 * play view becomes surfaceView, sized to fill its parent and handed to the view callback. It then
 * picks a start position, sets it as the bookmark and prepares the url read from adInfo.authToken.
 * The controller must be a DefaultPlayerController over VodPlayData, and initialize must have run
 * first.
 */
package app.player.core.view;

import android.util.Log;
import android.app.Activity;
import android.view.ViewGroup;

import com.calnolor.wheatapp.player.api.bean.IPlayData;

import java.lang.ref.WeakReference;

import app.model.channel.EpisodeItem;
import app.player.core.config.PlayerConfig;
import app.player.ijk.IjkVideoPlayer;
import app.player.viewmodel.PlayerViewModel;
import app.util.Logger;
import player.control.dispatch.PlayDispatcher;
import player.view.data.VodPlayData;

public class PlayerInitTask implements Runnable {

    public final PlayerControllerBase controller;

    public PlayerInitTask(PlayerControllerBase controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // The init step runs only when both the play data and the dispatcher exist.
        if (controller.player != null && controller.mediaConfig != null) {
            Logger.log("MediaPlayerCore", "initPlayer", Log.INFO);
            // The cast needs a DefaultPlayerController; any other subclass throws
            // ClassCastException.
            DefaultPlayerController vodController = (DefaultPlayerController) controller;
            Logger.log("MediaPlayerCore", "getInitParam", Log.INFO);
            player.control.config.PlayerConfig initParam = new player.control.config.PlayerConfig();
            WeakReference<Activity> vodActivityRef = vodController.player.activityRef;
            // The activity is held through a WeakReference, so this is null once the page is gone
            // or when no reference was set.
            initParam.activity = vodActivityRef == null ? null : vodActivityRef.get();
            initParam.autoPlay = true;
            initParam.player = new IjkVideoPlayer();
            initParam.listener = vodController.listener;
            WeakReference activityRef = controller.player.activityRef;
            initParam.activity = activityRef == null ? null : (Activity) activityRef.get();
            ((PlayDispatcher) controller.mediaConfig).init(initParam);
            // Storing the view on the controller lets KeepScreenOnTask reach it later.
            controller.surfaceView = ((PlayDispatcher) controller.mediaConfig).getPlayView();
            // MATCH_PARENT in both directions makes the view fill the container it is added to.
            controller.surfaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((PlayerViewModel.PlayerCallback) controller.viewCallback).addSurfaceView(controller.surfaceView);
        }

        // 起播位置：优先历史进度，否则按配置跳过片头
        IPlayData.PlayConfig playInfo = controller.player.bufferInfo;
        // With no episode item the start stays 0 and an error is logged.
        EpisodeItem volumeInfo = playInfo.listener;
        int start = 0;
        if (volumeInfo == null) {
            Logger.log("PlayerUtils", "getStartPosition, volumeInfo is null", Log.ERROR);
        } else {
            int headerPos = volumeInfo.headerPos;
            int footerPos = volumeInfo.footerPos;
            int totalDuration = volumeInfo.totalDuration;
            // Worked example: header 90, footer 2700, total 2800, history 0, skip on gives start
            // 90. History 600 gives 600. History 0 with skip off gives 0. A header of -1, or a
            // footer above the total, gives 0 and an error log.
            if (headerPos >= 0 && footerPos <= totalDuration) {
                int historyPosition = controller.player.timeInfo.current;
                Logger.log("PlayerUtils", "getStartPosition, titlesFlag:" + headerPos + ", footerPos:" + footerPos
                        + ", totalDuration:" + totalDuration + ", historyPlayPosition:" + historyPosition, Log.INFO);
                if (historyPosition > 0) {
                    start = historyPosition;
                } else if (PlayerConfig.INSTANCE.shouldSkipTitles() && headerPos > 0) {
                    start = headerPos;
                }
            } else {
                Logger.log("PlayerUtils", "getStartPosition, headerPos:" + headerPos, Log.ERROR);
            }
        }
        Logger.log("MediaPlayerCore", "start, breakpoint= " + start, Log.INFO);
        PlayDispatcher dispatcher = (PlayDispatcher) controller.mediaConfig;
        // The bookmark is set before prepare, so the start position is already in place when
        // preparing begins.
        dispatcher.setBookmark(start);

        // The cast needs VodPlayData; the url is taken from adInfo.authToken.
        String playUrl = ((VodPlayData) controller.player).adInfo.authToken;
        Logger.log("MediaPlayerCore", "getUnitePlayData" + playUrl, Log.DEBUG);
        dispatcher.prepare(playUrl, null);
    }
}
