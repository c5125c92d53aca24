/*
 * A custom frame layout that plays one URL, or a list of URLs in order, through a PlayDispatcher
 * backed by an IJK player. It drives its own control bar, seek bar, time label and pause overlay.
 * Callers first pass a live activity to initPlayer or initPlaylist. Both end in playUrl, which
 * rebuilds the player for every URL and arms its start condition. The dispatcher's callbacks then
 * drive the UI: onPlayStart starts a progress loop and a ten-second hide timer on progressHandler,
 * and onVideoComplete advances the list or retries. The finished and completed flags, the
 * remainingUrls queue and resumePosition are shared by these callbacks, the click handler and the
 * pause methods.
 */
package com.calnolor.AIConstructionSite.page.alarm.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnolor.AIConstructionSite.R;

import app.alarm.listener.PlayerSeekBarListener;
import app.util.AppContext;
import app.util.Logger;
import app.common.util.CommonUtils;
import app.player.ijk.IjkVideoPlayer;
import player.VideoPlayer;
import player.control2.Controller;
import player.control2.ControllerListener;
import player.control.config.PlayerConfig;
import player.control.dispatch.PlayDispatcher;
import player.control.dispatch.StartPlayerTask;
import player.model.VideoInfo;
import app.fragment.condition.ConditionTask;
import app.util2.SafeHandler;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Single Video Player Implement.
 */

public class PlayerView extends FrameLayout implements ControllerListener, View.OnClickListener {

    private final static String TAG = "PlayerView";
    private final static String DISPATCH_TAG = "<PLAYER>|DispatchPlay";

    public FrameLayout videoContainer;
    public FrameLayout emptyLayout;
    public ProgressBar loadingProgress;
    public SeekBar seekBar;
    public TextView timeText;
    public RelativeLayout bottomBar;
    public ImageView screenToggleButton;
    public ImageView pauseButton;
    public ImageView playPauseButton;

    public Activity activity;
    /**
     * Declared as Controller, but every use casts it to PlayDispatcher, so any other
     * implementation assigned here would fail at the first cast.
     */
    public Controller player = new PlayDispatcher();

    /**
     * Set by each playUrl call; retryPlay replays it when no finished playlist is pending.
     */
    public String url;
    /**
     * playList keeps the caller's list so the list can be restarted. remainingUrls is a separate
     * copy whose first item is the one now playing, and it loses one item per completed video.
     */
    public List<String> playList;
    public List<String> remainingUrls;
    public boolean isLive;
    /**
     * retryCount limits automatic replays of a single URL in onVideoComplete to three. It is reset
     * by initPlayer, initPlaylist, retryFromStart and every playlist restart.
     */
    public int defaultPosition = -1, retryCount;
    /**
     * Stored by saveAndPause and applied once by onPlayStart, then cleared; 0 means there is
     * nothing to restore.
     */
    public int resumePosition;

    public PlayProgressCallback progressCallback;

    // full video
    public boolean bottomHidden;

    /**
     * completed is set on any video completion and cleared by playUrl. finished is set only when
     * the last playlist entry ends, and it makes resume and retry restart the list from its first
     * URL.
     */
    public boolean finished, completed;

    /**
     * Message 1 refreshes the progress display and reposts itself every 10 ms; message 2 hides the
     * controls. release sets this field to null.
     */
    public SafeHandler progressHandler = new SafeHandler() {
        @Override
        public void onMessage(Message msg) {
            if (msg.what == 1) {
                VideoInfo videoInfo = ((PlayDispatcher) player).getCurrentVideoInfo();
                if (videoInfo == null) {
                    return;
                }
                int playStatus = ((PlayDispatcher) player).getPlayStatus();
                int current = ((PlayDispatcher) player).getCurrentPosition();

                int duration = videoInfo.duration;
                seekBar.setMax(duration);

                // SimpleDateFormat reads the number as milliseconds since the epoch, so with UTC
                // and the mm:ss pattern 75000 prints as 01:15 and a 200000 duration as 03:20,
                // giving 01:15/03:20.
                SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
                timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                String currentDate = timeFormat.format(current);
                String duraDate = timeFormat.format(duration);
                timeText.setText(String.format("%s/%s", currentDate, duraDate));
                setCurrentTime(current);
                Logger.log(TAG, "handleMessage:" + current + "//" + duration + "//" + playStatus, Log.DEBUG);
                // The loop stops by itself only when the position equals the duration exactly or
                // when no video info exists. Pausing and completion cancel it by removing message
                // 1.
                if (current == duration) {
                    return;
                }
                progressHandler.handler.sendEmptyMessageDelayed(1, 10L);
            } else if (msg.what == 2) {
                // Arrives ten seconds after playback starts, or ten seconds after the last
                // resetHideTimer call.
                setFullInfoVisible(false);
            }
        }
    };
    public PlayerView.VideoListPlayerStateListener listListener;
    public PlayerView.VideoPlayerControlListener controlListener;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view itself, so its children become children of this
        // frame.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_player, this);

        videoContainer = CommonUtils.findChildView(view, R.id.rl_player2);
        emptyLayout = CommonUtils.findChildView(view, R.id.empty_layout);
        loadingProgress = CommonUtils.findChildView(view, R.id.loading_progress);

        bottomBar = CommonUtils.findChildView(view, R.id.player_bottom);
        videoContainer.setOnClickListener(this);
        seekBar = CommonUtils.findChildView(view, R.id.video_seekBar);
        timeText = CommonUtils.findChildView(view, R.id.tv_video_time);
        pauseButton = CommonUtils.findChildView(view, R.id.iv_player_pause);
        pauseButton.setOnClickListener(this);
        playPauseButton = CommonUtils.findChildView(view, R.id.iv_play_pause);
        playPauseButton.setOnClickListener(this);
        screenToggleButton = CommonUtils.findChildView(view, R.id.iv_screen_toggle);
        screenToggleButton.setOnClickListener(this);

        Bitmap thumbSource = BitmapFactory.decodeResource(getResources(), R.drawable.ic_seekbar_thumb);
        int thumbSize;
        try {
            // The thumb is scaled to a square of the dp10 dimension, which is read through the
            // application context. If that resource is missing, the size falls back to 0.
            thumbSize = AppContext.context.getResources().getDimensionPixelSize(R.dimen.dp10);
        } catch (Resources.NotFoundException e) {
            Logger.logException("ResUtils", e, Log.ERROR);
            thumbSize = 0;
        }
        BitmapDrawable thumb = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(
                thumbSource, thumbSize, thumbSize, true));
        seekBar.setThumb(thumb);
        seekBar.setThumbOffset(CommonUtils.dpToPx(2));
        // Seek bar drags are delegated to PlayerSeekBarListener, which is given this view.
        seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this));
    }

    /**
     * Called on every progress tick; it pushes the position to the seek bar and, when one is set,
     * to progressCallback.
     */
    private void setCurrentTime(int current) {
        seekBar.setProgress(current);
        if (progressCallback != null) {
            progressCallback.videoProgressCallback(current);
        }
    }

    @Override
    public void onVideoComplete() {
        // Cancels the progress loop and the hide timer first, then either advances the playlist
        // or, for a single URL, shows the paused state.
        Logger.log(TAG, "onComplete:", Log.DEBUG);
        //reset
        progressHandler.handler.removeMessages(1);
        progressHandler.handler.removeMessages(2);
        completed = true;
        setFullInfoVisible(true);
        if (CommonUtils.isNotEmptyCollection(playList)) {
            // remainingUrls still holds the finished item at index 0. With [a, b, c], completing a
            // leaves [b, c] and plays b, and completing b plays c. Completing c finds size 1, so
            // finished is set and listListener is told.
            if (CommonUtils.sizeOrZero(remainingUrls) <= 1) {
                pauseButton.setVisibility(VISIBLE);
                playPauseButton.setImageDrawable(CommonUtils.getResDrawable(R.drawable.ic_status_pause));
                finished = true;
                if (listListener != null) {
                    listListener.onVideoListPlayComplete();
                }
                return;
            }
            remainingUrls.remove(0);
            playUrl(CommonUtils.getListItem(remainingUrls, 0));
        } else {
            pauseButton.setVisibility(VISIBLE);
            playPauseButton.setImageDrawable(CommonUtils.getResDrawable(R.drawable.ic_status_pause));
            // A single URL is replayed automatically at most three times, and only while the seek
            // bar is hidden, as it is for live streams or when the controls are hidden.
            if (retryCount < 3 && !CommonUtils.isViewVisible(seekBar)) {
                retryPlay();
                retryCount++;
            }
        }
    }

    @Override
    public void onBuffering(int precent) {

    }

    @Override
    public void onError(String str) {
        // Only hides the loading spinner; no retry is started from here.
        Logger.log(TAG, "onError:", Log.DEBUG);
        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayStart() {
        Logger.log(TAG, "onStartPlaying:", Log.DEBUG);
        // Starts the progress loop at once and schedules the controls to hide after ten seconds.
        progressHandler.handler.sendEmptyMessage(1);
        progressHandler.handler.sendEmptyMessageDelayed(2, 10000L);
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        if (loadingProgress != null) {
            loadingProgress.setVisibility(GONE);
        }
        // A saved position is restored only while the seek bar is visible, the same condition
        // under which saveAndPause stores it, and it is used once.
        if (player != null && resumePosition > 0 && CommonUtils.isViewVisible(seekBar)) {
            ((PlayDispatcher) player).seekTo(resumePosition);
            resumePosition = 0;
        }
    }

    @Override
    public void onPrepared() {
        Logger.log(TAG, "onPrepared:", Log.DEBUG);
    }


    /**
     * 设置是否全屏显示信息
     */
    public final void setFullInfoVisible(boolean show) {
        // Does nothing without a live activity or in portrait. In landscape, showing applies
        // updateControlsVisibility, hiding removes the bar and the seek bar, and controlListener
        // is told in both cases.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            // The configuration orientation is compared with
            // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, whose value 1 is also the value of
            // Configuration.ORIENTATION_PORTRAIT.
            boolean isPortrait = activity.getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            if (isPortrait) {
                return;
            }
            if (show) {
                updateControlsVisibility();
            } else {
                CommonUtils.setViewVisible(bottomBar, false);
                CommonUtils.setViewVisible(seekBar, false);
            }
            if (controlListener != null) {
                controlListener.disPlayFullInfoView(show);
            }
        }
    }

    /**
     * 新开一个页面打开时初始化,给播放器设置一个唯一的url
     */
    public void initPlayer(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.log(TAG, "initPlayer: url is empty", Log.WARN);
            return;
        }

        // Dropping both lists puts the view in single-URL mode, so onVideoComplete takes the retry
        // path instead of advancing a list.
        CommonUtils.clearList(this.playList);
        CommonUtils.clearList(this.remainingUrls);
        playList = null;
        remainingUrls = null;
        // Runs before activity is assigned, so it uses the activity stored by an earlier call and
        // does nothing on the first call.
        setFullInfoVisible(true);
        retryCount = 0;
        // Must be set before playUrl, which returns early without a live activity.
        this.activity = activity;
        this.playUrl(url);
    }

    public void initPlaylist(Activity activity, List<String> urlList) {
        // An empty or null list leaves all existing state untouched.
        if (CommonUtils.isCollectionEmpty(urlList)) {
            Logger.log(TAG, "initPlayer: list is empty", Log.WARN);
            return;
        }
        setFullInfoVisible(true);
        retryCount = 0;
        this.activity = activity;
        // playList keeps the caller's reference, and remainingUrls is a separate copy, so removing
        // played items in onVideoComplete leaves the caller's list intact.
        this.playList = urlList;
        this.remainingUrls = new ArrayList<>();
        remainingUrls.addAll(urlList);
        // Logs the previous url, because url is only updated inside playUrl.
        Logger.log(TAG, "initPlayer:" + this.url, Log.DEBUG);
        this.playUrl(CommonUtils.getListItem(urlList, 0));
    }

    /**
     * 保存当前播放进度并暂停播放
     */
    public void saveAndPause() {
        // The position is kept only for an unfinished video with a visible seek bar; onPlayStart
        // seeks back to it after the next start.
        if (player != null && !completed && CommonUtils.isViewVisible(seekBar)) {
            resumePosition = ((PlayDispatcher) player).getCurrentPosition();
        }
        setPlaybackPaused(true);
    }

    public void retryFromStart() {
        // Resetting the count lets onVideoComplete retry automatically three more times after this
        // manual retry.
        retryCount = 0;
        retryPlay();
    }

    public final void playUrl(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            Logger.log(TAG, "play: url is empty", Log.WARN);
            return;
        }
        // Without a live activity, nothing changes, not even url.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Both flags are cleared here, so every newly started URL counts as unfinished.
        finished = false;
        completed = false;
        url = playUrl;
        Logger.log(TAG, "play:" + playUrl, Log.DEBUG);
        ((PlayDispatcher) player).release();
        CommonUtils.setViewVisible(loadingProgress, true);
        if (pauseButton != null) {
            pauseButton.setVisibility(GONE);
        }
        playPauseButton.setImageDrawable(CommonUtils.getResDrawable(R.drawable.ic_status_play));
        PlayerConfig config = new PlayerConfig();
        config.activity = activity;
        // A new IjkMediaPlayer with accurate seeking enabled replaces the private mMediaPlayer
        // field of the new IjkVideoPlayer by reflection. If that field is missing or inaccessible,
        // the stack trace is printed and the player keeps its own instance.
        IjkVideoPlayer videoPlayer = new IjkVideoPlayer();
        IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);

        try {
            Field surfFiled = videoPlayer.getClass().getDeclaredField("mMediaPlayer");
            surfFiled.setAccessible(true);
            surfFiled.set(videoPlayer, ijkMediaPlayer);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        config.player = videoPlayer;
        config.listener = this;
        config.autoPlay = true;
        ((PlayDispatcher) player).init(config);
        // The container is emptied so that only the display view of the newly initialised player
        // remains in it.
        videoContainer.removeAllViews();
        videoContainer.addView(((PlayDispatcher) player).getDisplayView());
        ((PlayDispatcher) player).setPlaySpeed(1.0f);

        // prepare the dispatcher's player and wait for the start conditions
        PlayDispatcher dispatcher = (PlayDispatcher) player;
        // Without a dispatcher player, preparing is skipped, but the start signal below still goes
        // to whatever start task is already stored.
        if (dispatcher.player == null) {
            Logger.log(DISPATCH_TAG, "prepare, player is null, return.", Log.ERROR);
        } else {
            Logger.log(DISPATCH_TAG, "prepare:" + playUrl + ", ", Log.INFO);
            dispatcher.player.prepare(playUrl, "");
            Logger.log(DISPATCH_TAG, "prepare unite end.", Log.INFO);
            // Any earlier start task is blocked before a new StartPlayerTask replaces it as the
            // dispatcher's start condition.
            ConditionTask<Void> previousTask = dispatcher.startCondition;
            if (previousTask != null) {
                previousTask.block();
            }
            ConditionTask<Void> startTask = new StartPlayerTask(dispatcher);
            dispatcher.startCondition = startTask;
            // With auto play, only the prepared condition is registered; otherwise the delay-start
            // condition is registered as well.
            if (dispatcher.playerConfig.autoPlay) {
                startTask.addConditions("CONDITION_START_PREPARED");
            } else {
                startTask.addConditions("CONDITION_START_PREPARED", "CONDITION_START_DELAY_START");
            }
            Logger.log(DISPATCH_TAG, "prepare end.", Log.INFO);
        }

        Logger.log(DISPATCH_TAG, "startPlay", Log.INFO);
        // The delay-start condition is signalled right after the task is set up, at the end of
        // every playUrl call.
        ConditionTask<Void> currentTask = dispatcher.startCondition;
        if (currentTask != null) {
            currentTask.onConditionMet("CONDITION_START_DELAY_START");
        }
    }

    public final void retryPlay() {
        Logger.log(TAG, "reTryPlay:" + url, Log.DEBUG);
        // After a finished playlist, the queue is rebuilt from playList and playback restarts at
        // its first URL; otherwise the last url is played again.
        if (finished && CommonUtils.isNotEmptyCollection(playList)) {
            setFullInfoVisible(true);
            retryCount = 0;
            CommonUtils.clearList(remainingUrls);
            remainingUrls = new ArrayList<>();
            remainingUrls.addAll(playList);
            playUrl(CommonUtils.getListItem(playList, 0));
        } else {
            playUrl(url);
        }
    }

    /**
     * 重置控件自动隐藏的延时
     */
    public void resetHideTimer() {
        // Cancels any pending hide message and schedules a new one ten seconds out. After release
        // the handler is null, so this does nothing.
        if (progressHandler == null) {
            return;
        }
        progressHandler.handler.removeMessages(2);
        progressHandler.handler.sendEmptyMessageDelayed(2, 10000L);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the video pauses it only when the status is 8; it never resumes playback.
            case R.id.rl_player2:
                // play status 8 means the video is playing
                if (((PlayDispatcher) player).getPlayStatus() == 8) {
                    setPlaybackPaused(true);
                }
                setFullInfoVisible(true);
                resetHideTimer();
                break;
            // Toggles playback: it pauses when the status is 8, and otherwise resumes or restarts
            // a finished list.
            case R.id.iv_play_pause:
                setPlaybackPaused(((PlayDispatcher) player).getPlayStatus() == 8);
                setFullInfoVisible(true);
                resetHideTimer();
                break;
            // The overlay pause button always resumes playback.
            case R.id.iv_player_pause:
                setPlaybackPaused(false);
                setFullInfoVisible(true);
                resetHideTimer();
                break;
            // Flips the requested orientation. The hide timer is restarted only when switching to
            // landscape, because setFullInfoVisible ignores portrait.
            case R.id.iv_screen_toggle:
                updateControlsVisibility();
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    int currentOrientation = activity.getResources().getConfiguration().orientation;
                    if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        //竖屏
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        //横屏
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        resetHideTimer();
                    }
                }
                break;
        }
    }

    public void release() {
        // The null handler also marks the view as released, so a second call does nothing.
        if (progressHandler != null) {
            ((PlayDispatcher) player).release();

            progressHandler.handler.removeCallbacksAndMessages(null);
            progressHandler = null;
        }
    }

    public void updateControlsVisibility() {
        // A seekable stream with the bar allowed shows both the bar and the seek bar. bottomHidden
        // hides both whatever isLive is. A live stream shows the bar without the seek bar.
        if (!this.isLive && !this.bottomHidden) {
            CommonUtils.setViewVisible(this.bottomBar, true);
            CommonUtils.setViewVisible(this.seekBar, true);
        } else if (this.bottomHidden) {
            CommonUtils.setViewVisible(this.bottomBar, false);
            CommonUtils.setViewVisible(this.seekBar, false);
        } else {
            CommonUtils.setViewVisible(this.bottomBar, true);
            CommonUtils.setViewVisible(this.seekBar, false);
        }
    }

    public void setPlaybackPaused(boolean paused) {
        Logger.log(TAG, "videoPause  " + paused, Log.DEBUG);
        // Pausing stops the progress loop and shows the overlay pause button and the paused icon.
        if (paused) {
            PlayDispatcher dispatcher = (PlayDispatcher) player;
            Logger.log(DISPATCH_TAG, "pause", Log.INFO);
            VideoPlayer videoPlayer = dispatcher.player;
            if (videoPlayer != null) {
                videoPlayer.pause();
            }
            progressHandler.handler.removeMessages(1);
            pauseButton.setVisibility(VISIBLE);
            playPauseButton.setImageDrawable(CommonUtils.getResDrawable(R.drawable.ic_status_pause));
        } else {
            // Resuming a finished playlist rebuilds the queue and restarts at its first URL, as
            // retryPlay does.
            if (finished && CommonUtils.isNotEmptyCollection(playList)) {
                setFullInfoVisible(true);
                retryCount = 0;
                CommonUtils.clearList(remainingUrls);
                this.remainingUrls = new ArrayList<>();
                this.remainingUrls.addAll(playList);
                playUrl(CommonUtils.getListItem(playList, 0));
            } else {
                // Otherwise the current player resumes, and the progress loop starts again.
                PlayDispatcher dispatcher = (PlayDispatcher) player;
                Logger.log(DISPATCH_TAG, "play", Log.INFO);
                VideoPlayer videoPlayer = dispatcher.player;
                if (videoPlayer != null) {
                    videoPlayer.play();
                }
                progressHandler.handler.sendEmptyMessage(1);
                pauseButton.setVisibility(GONE);
                playPauseButton.setImageDrawable(CommonUtils.getResDrawable(R.drawable.ic_status_play));
            }
        }
    }

    public void setBottomVisible(int visible) {
        // GONE and INVISIBLE both count as hidden, and bottomHidden then stops
        // updateControlsVisibility from showing the bar again.
        if (visible == View.GONE || visible == View.INVISIBLE) {
            bottomHidden = true;
        } else {
            bottomHidden = false;
        }
        if (bottomBar != null) {
            bottomBar.setVisibility(visible);
        }
        if (seekBar != null) {
            seekBar.setVisibility(visible);
        }
    }

    public void setEnableFullToggle(boolean enable) {
        if (enable) {
            screenToggleButton.setVisibility(VISIBLE);
        } else {
            screenToggleButton.setVisibility(GONE);
        }
    }

    /**
     * Unlike setEnableFullToggle, this takes a raw visibility value and skips a null button.
     */
    public void setFullToggleVisible(int visible) {
        if (this.screenToggleButton != null) {
            screenToggleButton.setVisibility(visible);
        }
    }

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
        // Hiding the seek bar here also changes every path that checks its visibility:
        // onVideoComplete may retry, and saveAndPause and onPlayStart skip resume positions.
        CommonUtils.setViewVisible(seekBar, !isLive);
        CommonUtils.setViewVisible(timeText, !isLive);
    }

    public void setPlayProgressCallback(PlayProgressCallback callback) {
        this.progressCallback = callback;
    }

    /**
     * Receives the position set on the seek bar at each progress tick while the loop runs.
     */
    public interface PlayProgressCallback {
        void videoProgressCallback(int currentTime);
    }

    public void setVideoPlayerControlListener(VideoPlayerControlListener videoPlayerControlListener) {
        this.controlListener = videoPlayerControlListener;
    }

    /**
     * Called with the new state each time setFullInfoVisible acts, which happens only in landscape
     * with a live activity.
     */
    public interface VideoPlayerControlListener {
        void disPlayFullInfoView(boolean disPlay);
    }

    public void setVideoListPlayerStateListener(VideoListPlayerStateListener listener) {
        this.listListener = listener;
    }

    /**
     * Called once the last URL of a playlist completes, after finished is set.
     */
    public interface VideoListPlayerStateListener {

        void onVideoListPlayComplete();
    }

}
