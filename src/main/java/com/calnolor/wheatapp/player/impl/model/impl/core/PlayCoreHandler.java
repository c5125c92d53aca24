/*
 * Implements PlayerControl by forwarding most calls to a PlayerControllerBase held in playCore,
 * returning defaults such as 0, an empty string or null when none has been set through
 * setController(). Other tasks, namely PlayerPrepare, PlayResultApi and the PlayerControl entry,
 * are reached by casting host to TaskRegistry and looking them up by class. pauseX() and resumeX()
 * handle leaving and returning to a scene: they share a 200 ms lock on delayHandler and pass their
 * decision through playData.qualityInfo, where pauseX() either sets paused, making resumeX()
 * restart through retryPlay(), or pushes whether playback was running onto backStack for resumeX()
 * to pop. startPlay() initializes the controller before running PlayerInitTask on it.
 */
package com.calnolor.wheatapp.player.impl.model.impl.core;

import android.util.Log;
import android.os.Message;

import com.calnolor.wheatapp.player.api.bean.IPlayData;
import com.calnolor.wheatapp.player.impl.model.api.bean.PlaySwitchBean;
import com.calnolor.wheatapp.player.impl.model.api.constant.ResolutionEnum;

import player.control.dispatch.PlayDispatcher;
import player.model.Resolution;
import player.model.VideoInfo;
import app.util.Logger;
import app.util2.SafeHandler;
import player.view.data.PlayDataBase;
import player.view.data.VodPlayData;
import app.player.core.view.DefaultPlayerController;
import app.player.core.view.PlayerControl;
import app.player.core.view.PlayerControllerBase;
import app.player.core.view.PlayerInitTask;
import app.player.flow.prepare.PlayerPrepare;
import app.player.flow.result.PlayResultApi;
import app.player.core.task.BaseTask2;
import app.player.core.task.TaskHost;
import app.player.core.task.TaskRegistry;
import app.player.listener.PlayerViewAdapter;
import app.player.model.ResolutionBean;
import app.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;

public class PlayCoreHandler extends BaseTask2 implements PlayerControl {
    /**
     * Must be assigned before pauseX(), resumeX() or retryPlay() run, since they read it without a
     * null check.
     */
    public PlayDataBase playData;
    /**
     * Null until setController(); most forwarding methods check it and return a default instead of
     * failing.
     */
    public PlayerControllerBase playCore;
    /**
     * Message 1 marks a 200 ms window shared by pauseX() and resumeX(). When it fires, it only
     * logs.
     */
    public SafeHandler delayHandler = new SafeHandler() {
        @Override
        public void onMessage(Message msg) {
            if (msg.what == 1) {
                Logger.log("[MelroVik]PlayerCoreHandler", "resume pause lock released.", Log.INFO);
            }
        }
    };
    /**
     * Status codes for which pauseX() releases the player rather than pausing it.
     */
    public List<Integer> preparingStatuses = new ArrayList<Integer>() {
        {
            add(1);
            add(5);
        }
    };
    /**
     * Status codes resume() treats as paused; 3 and 8 are matched earlier and 10 takes the
     * suspended branch, so only 2, 7, 9 and 4 actually reach the playCore.resume() path.
     */
    public List<Integer> playingStatuses = new ArrayList<Integer>() {
        {
            add(3);
            add(2);
            add(8);
            add(7);
            add(9);
            add(10);
            add(4);
        }
    };

    public PlayCoreHandler(PlayerViewAdapter viewAdapter, TaskHost playerHandlerHolder) {
        super(viewAdapter, playerHandlerHolder);
    }

    @Override
    public PlayDataBase getPlayer() {
        return playData;
    }

    @Override
    public String getTag() {
        // Empty tag when no controller is set.
        return playCore != null ? playCore.getTag() : "";
    }

    @Override
    public void setController(PlayerControllerBase controller) {
        // Only stores the controller; startPlay() is what calls initialize() on it, and the
        // previous controller is neither released nor notified.
        playCore = controller;
    }

    @Override
    public void initialize() {
        if (playCore != null) {
            // Hands the view adapter and host held by BaseTask2 to the controller.
            playCore.initialize(viewAdapter, host);
        }
    }

    @Override
    public int getPlayStatus() {
        // 0 when no controller is set; pauseX() treats 0 as idle and resume() sends it to
        // retryPlay().
        return playCore != null ? playCore.getPlayStatus() : 0;
    }

    /**
     * Leaving the scene: either release and mark paused, or pause and record whether playback was
     * running, for resumeX() to read. A call inside the window only extends it by another 200 ms.
     */
    @Override
    public void pauseX() {
        // message 1 locks further pause/resume requests for 200ms
        if (delayHandler.hasPendingMessage(1)) {
            // Restarting the timer keeps the lock held until 200 ms after the last call, so a
            // burst of calls is collapsed into the first.
            delayHandler.handler.removeMessages(1);
            delayHandler.handler.sendEmptyMessageDelayed(1, 200);
            return;
        }
        // Arms the lock before any work, so a resumeX() arriving within 200 ms is dropped.
        delayHandler.handler.sendEmptyMessageDelayed(1, 200);

        // The status comes from the PlayerControl entry registered on host, which requires host to
        // be a TaskRegistry holding that entry.
        int playerStatus = CommonUtils.castTo(((TaskRegistry) host).tasks.get(PlayerControl.class), PlayerControl.class).getPlayStatus();
        // Shared with resumeX(): paused and backStack carry the decision made here across to the
        // return.
        IPlayData.SceneState sceneState = playData.qualityInfo;
        Logger.log("[MelroVik]PlayerCoreHandler", "isPreparingPlay, playerStatus:" + playerStatus, Log.INFO);
        // Live content is always released, even while playing. paused = true makes the next resumeX()
        // restart through retryPlay().
        if (preparingStatuses.contains(playerStatus) || playData.getDataType() == IPlayData.PlayDataType.LIVE) {
            Logger.log("[MelroVik]PlayerCoreHandler", "pauseX, isPreparingPlay:" + playerStatus, Log.INFO);
            sceneState.paused = true;
            // release() stops progress refresh, releases the controller and notifies the view, so
            // on return the player must be rebuilt through retryPlay() rather than resumed.
            release();
        } else {
            // Idle (0): nothing is pushed, so the matching resumeX() pops an older entry or finds the
            // stack empty.
            if (playerStatus == 0) {
                Logger.log("[MelroVik]PlayerCoreHandler", "pauseX, playerStatus is idle", Log.INFO);
                return;
            }

            Logger.log("[MelroVik]PlayerCoreHandler", "isPlayingOnLeave, playerStatus:" + playerStatus, Log.INFO);
            // Only statuses 3 and 8 count as running; for example status 4 pushes false, so the
            // matching resumeX() leaves the player paused.
            boolean isPlayingOnLeave = playerStatus == 3 || playerStatus == 8;

            // Pushes only while the size is 0 to 100, capping the stack at 101 entries; beyond
            // that pause() still runs but nothing is recorded, so later resumeX() calls pop older
            // entries.
            if (sceneState.backStack.size() <= 100) {
                sceneState.backStack.push(isPlayingOnLeave);
            }

            Logger.log("[MelroVik]PlayerCoreHandler", "pauseX, isPlayingOnLeave:" + isPlayingOnLeave, Log.INFO);
            // Runs whatever the non-idle status is, including a player that is already paused.
            pause();
        }
    }

    @Override
    public void switchResolution(Resolution resolution) {
        if (playCore == null) {
            return;
        }

        playCore.switchResolution(resolution);
    }

    /**
     * Notifies the view, then asks PlayerPrepare to redo preparation with a RETRY_PLAY switch
     * bean; playCore itself is not touched here.
     */
    public final void retryPlay() {
        if (viewAdapter != null) {
            viewAdapter.onRetryPlay();
        }

        PlaySwitchBean bean = new PlaySwitchBean();
        if (playData.getDataType() == IPlayData.PlayDataType.LIVE) {
        }

        bean.switchType = PlaySwitchBean.SwitchType.RETRY_PLAY;

        // host must be a TaskRegistry holding a PlayerPrepare entry, or the cast fails.
        CommonUtils.castTo(((TaskRegistry) host).tasks.get(PlayerPrepare.class), PlayerPrepare.class).handleSwitch(bean);
    }

    /**
     * Called with true on start and resume and with false on pause and release, so screen wake
     * follows playback.
     */
    public void applyKeepScreenOn(boolean keep) {
        if (playCore == null) {
            return;
        }

        playCore.applyKeepScreenOn(keep);
    }

    @Override
    public void setBufferProgress(int progress) {
        if (playCore == null) {
            return;
        }

        playCore.setBufferProgress(progress);
    }

    @Override
    public int getDuration() {
        return playCore != null ? playCore.getDuration() : 0;
    }

    @Override
    public float[] getPlaySpeeds() {
        // An empty array rather than null when no controller is set, so callers can iterate
        // safely.
        return playCore != null ? playCore.getPlaySpeeds() : new float[0];
    }

    @Override
    public VideoInfo getCurrentVideoInfo() {
        if (playCore == null) {
            return null;
        }

        // Assumes the controller's mediaConfig is a PlayDispatcher; any other type throws
        // ClassCastException.
        return ((PlayDispatcher) playCore.mediaConfig).getVideoInfo();
    }

    @Override
    public int getBufferPercent() {
        return playCore != null ? playCore.getBufferPercent() : 0;
    }

    @Override
    public ResolutionBean getResolution() {
        if (playCore == null) {
            // Falls back to an UNKNOWN resolution bean so callers always get a non-null result.
            return new ResolutionBean(ResolutionEnum.UNKNOWN);
        }

        return playCore.getResolution();
    }

    @Override
    public void startPlay() {
        Logger.log("[MelroVik]PlayerCoreHandler", "startPlay", Log.INFO);
        if (playCore == null) {
            Logger.log("[MelroVik]PlayerCoreHandler", "startPlay, mPlayCore is null", Log.WARN);
            return;
        }
        // Order matters: the controller receives the adapter and host before PlayerInitTask runs
        // on it, and the screen is kept on only after initialization.
        initialize();
        new PlayerInitTask(playCore).run();
        applyKeepScreenOn(true);
    }

    @Override
    public void prepareVod() {
        if (playCore == null) {
            return;
        }
        // A bookmark of 0 or less means start from the beginning, so no seek is issued; a bookmark
        // of 120000 seeks the controller to 120000.
        int bookmark = ((PlayDispatcher) playCore.mediaConfig).bookmark;
        Logger.log("[MelroVik]PlayerCoreHandler", "prepareVod, bookmark:" + bookmark, Log.INFO);
        if (bookmark > 0) {
            playCore.seekTo(bookmark);
        }
    }

    /**
     * The players offer no track selection; the request is only logged.
     */
    @Override
    public void selectTrack(int trackIndex) {
        Logger.log("[MelroVik]PlayerCoreHandler", "selectTrack " + trackIndex + " not supported", Log.WARN);
    }

    /**
     * The players offer no definition selection by index; the request is only logged.
     */
    @Override
    public void setDefinition(int definition) {
        Logger.log("[MelroVik]PlayerCoreHandler", "setDefinition " + definition + " not supported", Log.WARN);
    }

    @Override
    public void setVolume(int volume) {
        if (playCore == null) {
            return;
        }

        playCore.setVolume(volume);
    }

    @Override
    public void resume() {
        if (playCore == null) {
            return;
        }

        // The screen is kept on before the status checks, so even the retryPlay() branch holds it.
        applyKeepScreenOn(true);
        final int playerStatus = playCore.getPlayStatus();

        Logger.log("[MelroVik]PlayerCoreHandler", "resume, playerStatus:" + playerStatus, Log.INFO);

        // Status 10 is treated as suspended: the dispatcher's player gets onActivityStart(true,
        // true) instead of playCore.resume().
        if (playerStatus == 10) {
            Logger.log("[MelroVik]PlayerCoreHandler", "resume, player is suspended.", Log.INFO);

            if (playCore != null) {
                PlayDispatcher dispatcher = (PlayDispatcher) playCore.mediaConfig;
                if (dispatcher.player == null) {
                    Logger.log("<PLAYER>|DispatchPlay", "onActivityStart, player is null, return.", Log.ERROR);
                } else {
                    Logger.log("<PLAYER>|DispatchPlay", "onActivityStart:true", Log.INFO);
                    dispatcher.player.onActivityStart(true, true);
                }
                applyKeepScreenOn(true);
            }

            if (viewAdapter != null) {
                viewAdapter.showResumeView();
            }
        } else if (playerStatus == 3 || playerStatus == 8) {
            Logger.log("[MelroVik]PlayerCoreHandler", "resume, player is playing.", Log.INFO);
        } else if (playingStatuses.contains(playerStatus)) {
            Logger.log("[MelroVik]PlayerCoreHandler", "resume, player is paused.", Log.INFO);
            if (playCore != null) {
                playCore.resume();
                applyKeepScreenOn(true);
                // progress refresh, stopped on pause, runs again
                CommonUtils.castTo(((TaskRegistry) host).tasks.get(PlayResultApi.class), PlayResultApi.class).startPlayback();
            }

            if (viewAdapter != null) {
                viewAdapter.showResumeView();
            }
        } else {
            // Any other status, including idle 0 and the preparing codes 1 and 5, restarts
            // playback through retryPlay().
            Logger.log("[MelroVik]PlayerCoreHandler", "resume, retryPlay.", Log.INFO);
            retryPlay();
        }
    }

    @Override
    public void setRefreshProgress(int key) {
        if (playCore == null) {
            return;
        }

        playCore.setRefreshProgress(key);
    }

    @Override
    public void pause() {
        Logger.log("[MelroVik]PlayerCoreHandler", "pause", Log.INFO);

        if (playCore == null) {
            Logger.log("[MelroVik]PlayerCoreHandler", "pause, mPlayCore is null", Log.INFO);
            return;
        }

        // The controller is paused before the view switches to its pause state.
        playCore.pause();

        if (viewAdapter != null) {
            viewAdapter.showPauseView();
        }

        applyKeepScreenOn(false);
    }

    @Override
    public int getRefreshProgress() {
        return playCore != null ? playCore.getRefreshProgress() : 0;
    }

    @Override
    public void release() {
        Logger.log("[MelroVik]PlayerCoreHandler", "release", Log.INFO);
        // Progress refresh is stopped before the controller is released, and this step runs even
        // when playCore is null.
        CommonUtils.castTo(((TaskRegistry) host).tasks.get(PlayResultApi.class), PlayResultApi.class).stopPlayback();

        if (playCore != null) {
            playCore.release();
        }

        if (viewAdapter != null) {
            viewAdapter.onRelease();
        }

        applyKeepScreenOn(false);
    }

    @Override
    public int getPosition() {
        return playCore != null ? playCore.getPosition() : 0;
    }

    @Override
    public void seekTo(int seekProgress) {
        if (playCore == null) {
            return;
        }
        playCore.seekTo(seekProgress);
    }

    @Override
    public String setPlaySpeed(float speed) {
        if (playCore == null) {
            // The result is an empty string on both paths; the speed change itself goes through
            // the dispatcher.
            return "";
        }

        ((PlayDispatcher) playCore.mediaConfig).setPlaySpeed(speed);
        return "";
    }

    @Override
    public void setProportion(int type) {
        Logger.log("[MelroVik]PlayerCoreHandler", "setProportion, type: " + type, Log.INFO);

        if (playCore == null) {
            return;
        }

        playCore.setProportion(type);
    }

    @Override
    public void refreshProgress(int currentPosition, int bufferPosition, int duration) {
        if (playCore == null) {
            return;
        }

        playCore.refreshProgress(currentPosition, bufferPosition, duration);
    }

    /**
     * Returning to the scene, mirroring pauseX(). Because message 1 is shared, a resumeX() within
     * 200 ms of pauseX() is dropped.
     */
    @Override
    public void resumeX() {
        // A dropped call does not pop backStack, so the entry pushed by the matching pauseX()
        // stays for a later resumeX().
        if (delayHandler.hasPendingMessage(1)) {
            delayHandler.handler.removeMessages(1);
            delayHandler.handler.sendEmptyMessageDelayed(1, 200);
            return;
        }

        delayHandler.handler.sendEmptyMessageDelayed(1, 200);

        IPlayData.SceneState sceneState = playData.qualityInfo;

        // Returns after arming the lock but without touching paused or backStack, so the stored
        // decision waits for a later resumeX().
        if (!sceneState.visible) {
            Logger.log("[MelroVik]PlayerCoreHandler", "resumeX, not full and not visible.", Log.INFO);
            return;
        }

        // Fullscreen also defers the return, leaving the stored state untouched in the same way.
        if (sceneState.fullscreen) {
            Logger.log("[MelroVik]PlayerCoreHandler", "resumeX, dialog show.", Log.INFO);
            return;
        }

        boolean isPlayingOnPause;
        // paused takes priority over backStack: it is cleared and playback restarts, while any
        // stacked entries stay for later calls.
        if (sceneState.paused) {
            Logger.log("[MelroVik]PlayerCoreHandler", "resumeX, retryPlayOnReturn.", Log.INFO);
            sceneState.paused = false;
            retryPlay();
        } else {
            try {
                // Takes the most recent pauseX() entry; an empty stack, as after an idle-status
                // pauseX(), counts as not playing.
                isPlayingOnPause = sceneState.backStack.pop();
            } catch (EmptyStackException e) {
                isPlayingOnPause = false;
            }

            // Only a true entry resumes; false leaves the player paused as it was when the scene
            // was left.
            if (isPlayingOnPause) {
                Logger.log("[MelroVik]PlayerCoreHandler", "resumeX, isPlayingOnPause.", Log.INFO);
                // resume() checks the live status again, so a player that is no longer paused may
                // end up in retryPlay() instead.
                resume();
            } else {
                Logger.log("[MelroVik]PlayerCoreHandler", "resumeX, other.", Log.INFO);
            }
        }
    }
}
