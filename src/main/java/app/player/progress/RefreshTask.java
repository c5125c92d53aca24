/*
 * Runs on a Timer thread every 500 ms on behalf of one ProgressRefreshHandler. Each run reads the
 * current position from the PlayerControl and checks the handler's loading-timeout state. It then
 * tests whether playback has passed the tail mark while skip head/tail is enabled; if so, it stops
 * the handler and may report completion. Otherwise it pushes progress to the UI and shows or hides
 * the next-volume tip near the end, throttled by the handler's static timestamps. It returns early
 * if its length is stale or the host is null.
 */
package app.player.progress;

import static app.player.progress.ProgressRefreshHandler.TAG;

import android.util.Log;
import com.calnolor.wheatapp.player.api.bean.IPlayData;
import com.calnolor.wheatapp.player.api.bean.PlayResult;

import app.common.util.CommonUtils;
import app.model.channel.EpisodeItem;
import app.player.core.config.PlayerConfig;
import app.player.core.task.TaskHost;
import app.player.core.task.TaskRegistry;
import app.player.core.view.PlayerControl;
import app.player.flow.result.PlayResultApi;
import app.player.listener.PlayerViewAdapter;
import app.util.Logger;
import player.view.data.PlayDataBase;

import java.util.TimerTask;

/**
 * 进度刷新定时任务，负责定期更新播放进度和检查播放状态
 * 职责：定时刷新播放进度，判断播放完成状态，处理下一卷提示
 */
public class RefreshTask extends TimerTask {
    /**
     * Owner whose fields this task reads and changes from the timer thread.
     */
    public final ProgressRefreshHandler handler;
    /**
     * Length captured when scheduled; checked against handler.totalDuration on every run.
     */
    public final int duration;

    public RefreshTask(ProgressRefreshHandler handler, int duration) {
        this.handler = handler;
        this.duration = duration;
    }

    @Override
    public void run() {
        // If the handler's totalDuration no longer matches, this run does nothing at all.
        if (handler.totalDuration != duration) {
            Logger.log(TAG, "refreshTimerTraditional progress mDuration != currentDuration", Log.INFO);
            return;
        }

        TaskHost host = handler.host;
        if (host == null) {
            Logger.log(TAG, "refreshTimerTraditional progress iPlayHandlerHolder is null", Log.WARN);
            return;
        }

        final PlayerControl playerControl = CommonUtils.castTo(
                ((TaskRegistry) host).tasks.get(PlayerControl.class), PlayerControl.class);
        final int progress = playerControl.getPosition();

        // 检查加载超时错误
        if (handler.host == null) {
            Logger.log(TAG, "checkLoadingError, holder is null.", Log.ERROR);
        } else if (handler.loadingStartTime > 0L) {
            // Example: lastCheckedProgress 10000 and progress 15001 differ by more than 5000, so
            // loading counts as over and loadingStartTime is reset to 0.
            if (Math.abs(progress - handler.lastCheckedProgress) > 5000L) {
                Logger.log(TAG, "checkLoadingError, refresh progress over 5s, return.", Log.INFO);
                handler.loadingStartTime = 0L;
            } else if (System.currentTimeMillis() - handler.loadingStartTime > 30000L) {
                Logger.log(TAG, "checkLoadingError, loading over 30s error.", Log.ERROR);
                PlayResultApi resultApi = CommonUtils.castTo(
                        ((TaskRegistry) handler.host).tasks.get(PlayResultApi.class), PlayResultApi.class);
                resultApi.finishPlayback(PlayResult.createPlayerError("500007"));
            }
        }

        // 检查播放完成状态
        TaskRegistry registry = (TaskRegistry) host;
        PlayerControl playerControlTask = CommonUtils.castTo(
                registry.tasks.get(PlayerControl.class), PlayerControl.class);
        PlayDataBase playData = playerControlTask.getPlayer();
        boolean isComplete;
        if (playData != null) {
            IPlayData.PlayConfig volumeData = playData.bufferInfo;
            if (volumeData != null && volumeData.listener != null) {
                // The position is stored in PlayerControl only when volume info is present, before
                // the tail check.
                playerControlTask.setRefreshProgress(progress);
                boolean needSkipTail;
                if (PlayerConfig.isSkipHeadTailEnabled()) {
                    EpisodeItem volumeInfo = playData.bufferInfo.listener;
                    int footerPos = volumeInfo.footerPos;
                    int volumeDuration = volumeInfo.totalDuration;
                    // footerPos counts only within (0, totalDuration]. Example: footerPos 90000,
                    // totalDuration 100000 and progress 90500 give needSkipTail true.
                    if (footerPos > 0 && footerPos <= volumeDuration) {
                        if (progress > footerPos) {
                            Logger.log(TAG, "isNeedSkipTailLeader, progress:" + progress + ", footerPos:" + footerPos, Log.INFO);
                        }
                        needSkipTail = progress > footerPos;
                    } else {
                        Logger.log(TAG, "isNeedSkipTailLeader, footerPos:" + footerPos, Log.WARN);
                        needSkipTail = false;
                    }
                } else {
                    needSkipTail = false;
                }
                if (needSkipTail) {
                    Logger.log(TAG, "checkRefreshComplete, play complete, progress:" + progress
                            + ",isPlayOver:" + playData.bufferInfo.loading, Log.INFO);
                    // Cancels this task and the timer so later ticks stop; the current run still
                    // finishes.
                    handler.stop();
                    // A COMPLETE result is sent only when loading is false, but either way the run
                    // counts as complete and skips the UI update below.
                    if (!playData.bufferInfo.loading) {
                        PlayResultApi resultApi = CommonUtils.castTo(
                                registry.tasks.get(PlayResultApi.class), PlayResultApi.class);
                        PlayResult result = new PlayResult();
                        result.resultType = PlayResult.ResultType.COMPLETE;
                        resultApi.finishPlayback(result);
                    }
                    isComplete = true;
                } else {
                    Logger.log(TAG, "checkRefreshComplete is neither preview nor skip tail", Log.INFO);
                    isComplete = false;
                }
            } else {
                Logger.log(TAG, "checkRefreshComplete, playData is null", Log.WARN);
                isComplete = false;
            }
        } else {
            Logger.log(TAG, "checkRefreshComplete, playData is null", Log.WARN);
            isComplete = false;
        }

        // UI update and tip handling happen only on runs that did not complete.
        if (!isComplete) {
            int playStatus = playerControl.getPlayStatus();

            // 更新进度到 UI
            Logger.log(TAG, "refreshTimerTraditional progress:" + progress + ",duration:" + handler.totalDuration
                    + ", playStatus " + playStatus, Log.DEBUG);
            // Position, length and play status go to the UI on each such tick.
            playerControl.refreshProgress(progress, handler.totalDuration, playStatus);

            // 处理下一卷提示
            PlayerViewAdapter playCoreCallback = handler.viewAdapter;
            if (playCoreCallback == null) {
                Logger.log(TAG, "handleNextVolumeTip, playCoreCallback is null", Log.WARN);
                return;
            }
            PlayerControl volumeTask = CommonUtils.castTo(
                    registry.tasks.get(PlayerControl.class), PlayerControl.class);
            PlayDataBase volumePlayData = volumeTask.getPlayer();
            if (volumePlayData == null) {
                Logger.log(TAG, "handleNextVolumeTip, playData is null", Log.WARN);
                return;
            }
            IPlayData.PlayConfig volumeData = volumePlayData.bufferInfo;
            if (volumeData == null) {
                Logger.log(TAG, "handleNextVolumeTip, volumeData is null", Log.WARN);
                return;
            }
            EpisodeItem currentVolumeInfo = volumeData.listener;
            if (currentVolumeInfo == null) {
                Logger.log(TAG, "handleNextVolumeTip, currentVolumeInfo is null", Log.WARN);
                return;
            }
            int status = volumeTask.getPlayStatus();
            // The end defaults to the buffer position and is replaced by footerPos when skip
            // head/tail is enabled and footerPos is positive.
            int endPos = volumeData.position;
            if (PlayerConfig.isSkipHeadTailEnabled()) {
                int footerPos = currentVolumeInfo.footerPos;
                if (footerPos > 0) {
                    endPos = footerPos;
                }
            }
            // 距结尾 8 秒到 3 秒之间显示提示，同一提示 5 秒内只触发一次
            if (status == 8 && progress >= endPos - 8000 && progress <= endPos - 3000) {
                long currentTimeMillis = System.currentTimeMillis();
                boolean tooFrequent;
                // lastVolumeTipTime is updated only when the tip fires, so it fires at most once
                // per 5000 ms across all handlers.
                if (currentTimeMillis - ProgressRefreshHandler.lastVolumeTipTime
                        < ProgressRefreshHandler.VOLUME_TIP_INTERVAL) {
                    tooFrequent = true;
                } else {
                    ProgressRefreshHandler.lastVolumeTipTime = currentTimeMillis;
                    tooFrequent = false;
                }
                if (!tooFrequent) {
                    Logger.log(TAG, "handleNextVolumeTip,onShowNextVolumeTip", Log.INFO);
                    playCoreCallback.onShowNextVolumeTip();
                }
            }
            // After this, the hide check fires once progress is past end minus 3000, e.g. above
            // 97000 for an end of 100000, whatever the play status.
            endPos -= 3000;
            if (progress > endPos) {
                long currentTimeMillis = System.currentTimeMillis();
                boolean tooFrequent;
                // Hiding has its own timestamp, so show and hide are throttled separately, each to
                // once per 5000 ms.
                if (currentTimeMillis - ProgressRefreshHandler.lastHideTipTime
                        < ProgressRefreshHandler.HIDE_TIP_INTERVAL) {
                    tooFrequent = true;
                } else {
                    ProgressRefreshHandler.lastHideTipTime = currentTimeMillis;
                    tooFrequent = false;
                }
                if (!tooFrequent) {
                    Logger.log(TAG, "handleNextVolumeTip, onHideNextVolumeTip", Log.INFO);
                    playCoreCallback.onHideNextVolumeTip();
                }
            }
        }
    }
}
