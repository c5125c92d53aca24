/*
 * Shows a playback progress panel with a title, current and total time, a floating seek time
 * label, a play status icon and a seek bar whose range is 0 to 1000. Callers pass the start
 * position and duration through setSeekData and playback positions through updateProgress. A user
 * seek runs as startSeek, then any number of seekTo calls, then endSeek or cancelSeek. Those paths
 * share the seeking flag and lastSeekEndTime: updateProgress ignores positions while seeking and
 * for 1000 ms after endSeek, and updatePlayerStatus ignores status changes while seeking, so the
 * seek position stays on screen. iconState records the icon last set so that repeated calls don't
 * reload it.
 */
package com.calnolor.wheatapp.player.impl.view.common.widget;

import android.util.Log;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.common.util.CommonUtils;
import app.util.Logger;
import app.util.TimeUtils;
import app.res.ids.DrawableIds;
import app.res.ids.PlayerLayoutIds;
import app.res.ids.PlayerStringIds;
import app.res.ids.ViewIds;
import app.player.seek.SeekProgressListener;
import app.player.seek.callback.SeekCallback;

public class SeekProgressView extends RelativeLayout {
    private static final String TAG = "[MelroVik]SeekProgressView";
    /**
     * Set only by status 7 in updatePlayerStatus, and while it is true show keeps the status icon
     * hidden. Statuses 8 and 9, updateProgress, setProgressByPercent and resetViewStatus clear it.
     */
    public boolean buffering;
    /**
     * Total length, in the same units as positions. setSeekData and updateProgress write it, and
     * setProgressByPercent reads it to turn bar progress back into a position. seekTo does not
     * change it.
     */
    public int duration;
    /**
     * Wall-clock time recorded by endSeek. Because it starts at 0, the 1000 ms guard in
     * updateProgress passes until the first seek ends.
     */
    public long lastSeekEndTime;
    public TextView currentTimeView;
    public ImageView playStatusView;
    public TextView seekTimeView;
    public SeekBar seekBar;
    public int seekPosition;
    public TextView totalTimeView;
    public TextView titleView;
    /**
     * True from startSeek until endSeek, cancelSeek, hide or resetViewStatus. While it is true,
     * updateProgress and updatePlayerStatus return early.
     */
    public boolean seeking = false;
    public SeekCallback progressChangeListener;
    /**
     * Makes setStartProgress act only once. Only resetViewStatus clears it, so later setSeekData
     * calls change the duration but not the current time label.
     */
    public boolean startProgressSet = false;
    // Current status icon: 1 playing, 2 paused, 3 seeking forward, 4 seeking back
    public int iconState = 1;

    public SeekProgressView(Context context) {
        super(context);
        this.lastSeekEndTime = 0L;
        initView();
    }

    public SeekProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lastSeekEndTime = 0L;
        initView();
    }

    public SeekProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.lastSeekEndTime = 0L;
        initView();
    }

    // Lets the seek bar listener apply a progress percent to this view.
    public static void dispatchProgressByPercent(SeekProgressView view, int percent) {
        view.setProgressByPercent(percent);
    }

    public final void initView() {
        Logger.log(TAG, "initView start", Log.INFO);
        // Inflating with this view as the root attaches the layout to it, and the children are
        // then looked up in the returned view.
        View jumpPanel = LayoutInflater.from(getContext()).inflate(PlayerLayoutIds.custom_layout_player_seekbar_full, this);
        this.seekBar = CommonUtils.findChildView(jumpPanel, ViewIds.seek_bar);
        // Progress is in thousandths of the duration. seekTo and updateProgress scale by
        // 1000/duration, and setProgressByPercent multiplies by percent/1000, so all three depend
        // on this max.
        this.seekBar.setMax(1000);
        this.titleView = CommonUtils.findChildView(jumpPanel, ViewIds.tv_video_title);
        this.totalTimeView = CommonUtils.findChildView(jumpPanel, ViewIds.tv_total_time);
        this.currentTimeView = CommonUtils.findChildView(jumpPanel, ViewIds.tv_current_time);
        this.seekTimeView = CommonUtils.findChildView(jumpPanel, ViewIds.tv_seek_time);
        this.playStatusView = CommonUtils.findChildView(jumpPanel, ViewIds.iv_play_status);
        Logger.log(TAG, "initView end", Log.INFO);
        // Attached last, after every child view is bound, because the listener is handed this
        // view.
        this.seekBar.setOnSeekBarChangeListener(new SeekProgressListener(this));
    }

    private void setCurrentPos(String seekTime) {
        this.currentTimeView.setText(seekTime);
    }

    /**
     * Sets the seek time label's X to the right edge of the seek bar thumb's bounds, and does
     * nothing if either view is null. Callers run it after changing the bar progress so the label
     * follows the thumb.
     */
    private void setProgressTvLocation(SeekBar seekBar) {
        if (seekBar != null && this.seekTimeView != null) {
            Rect barBounds = seekBar.getThumb().getBounds();
            int timeTvWidth = this.seekTimeView.getWidth();
            int locationX = barBounds.right;
            this.seekTimeView.setX(locationX);
        }
    }

    private void setSeekPositionTv(String seekTime) {
        CommonUtils.setTextSafe(this.seekTimeView, seekTime);
    }

    /**
     * The duration is stored on every call. The start position reaches the current time label only
     * on the first call after construction or resetViewStatus.
     */
    public void setSeekData(int startProgress, int duration) {
        Logger.log(TAG, "setData, startProgress=" + startProgress + ",duration:" + duration, Log.INFO);
        setStartProgress(startProgress);
        this.duration = duration;
    }

    private void setStartProgress(int startPos) {
        if (this.startProgressSet) {
            return;
        }
        this.startProgressSet = true;
        this.currentTimeView.setText(formatTime(startPos));
    }

    public final void hideSeekLoading() {
        Logger.log(TAG, "hideSeekLoading", Log.INFO);
    }

    /**
     * Only positions strictly above 3,600,000 use formatHms. So 3,600,000 itself goes to
     * formatMinSec, while 3,600,001 goes to formatHms.
     */
    public static String formatTime(int pos) {
        if (pos > 3600000) {
            return TimeUtils.formatHms(pos);
        }
        return TimeUtils.formatMinSec(pos);
    }

    /**
     * The panel is always made visible, and the status icon is visible only when not buffering.
     */
    public void show() {
        Logger.log(TAG, "show", Log.INFO);
        if (this.buffering) {
            CommonUtils.setViewVisible(this.playStatusView, false);
        } else {
            CommonUtils.setViewVisible(this.playStatusView, true);
        }
        setVisibility(VISIBLE);
    }

    /**
     * Clears seeking so that progress updates resume at once, and stops any running icon
     * animation. iconState is kept as it is.
     */
    public void hide() {
        Logger.log(TAG, "hide", Log.INFO);
        this.seeking = false;
        CommonUtils.setViewVisible(this, false);
        stopIconAnimation();
    }

    public void setVideoTitle(String title) {
        Logger.log(TAG, "setVideoTitle, title=" + title, Log.INFO);
        CommonUtils.setTextSafe(this.titleView, title);
    }

    public void setProgressChangeListener(SeekCallback callback) {
        this.progressChangeListener = callback;
    }

    /**
     * show runs after seeking is set and may make the status icon visible, which is why the icon
     * is hidden again at the end.
     */
    public void startSeek() {
        Logger.log(TAG, "startSeek", Log.INFO);
        this.seeking = true;
        show();
        hideSeekLoading();
        CommonUtils.setViewVisible(this.seekTimeView, true);
        CommonUtils.setViewVisible(this.playStatusView, false);
    }

    /**
     * The duration argument only scales the bar and is not stored. With a duration of 0 or less
     * the bar stays where it was, but both time labels still update.
     */
    public void seekTo(int position, int duration, boolean isForward) {
        Logger.log(TAG, "seekTo = " + position + ", duration： " + duration + ", isForward:" + isForward, Log.INFO);
        setViewVisibilityBySeeking(isForward);
        if (duration > 0) {
            // Integer division truncates. For example, position 900,000 of 3,600,000 gives 900000
            // * 1000 / 3600000 = 250.
            int progress = (int) ((long) position * 1000 / duration);
            this.seekBar.setProgress(progress);
        }
        String formatProgress = formatTime(position);
        setSeekPositionTv(formatProgress);
        setProgressTvLocation(this.seekBar);
        setCurrentPos(formatProgress);
    }

    /**
     * Swaps in the forward or rewind icon only when the direction differs from iconState, so
     * repeated seeks in one direction keep the animation already running. Both views are made
     * visible on every call.
     */
    private void setViewVisibilityBySeeking(boolean isForward) {
        Logger.log(TAG, "setViewVisibilityBySeeking" + isForward, Log.DEBUG);
        if (isForward) {
            ImageView imageView = this.playStatusView;
            if (imageView != null && this.iconState != 3) {
                this.iconState = 3;
                imageView.setImageResource(DrawableIds.zz_play_forward_list);
                stopIconAnimation();
                startIconAnimation();
            }
        } else {
            ImageView imageView = this.playStatusView;
            if (imageView != null && this.iconState != 4) {
                this.iconState = 4;
                imageView.setImageResource(DrawableIds.zz_play_rewind_list);
                stopIconAnimation();
                startIconAnimation();
            }
        }
        CommonUtils.setViewVisible(this.playStatusView, true);
        CommonUtils.setViewVisible(this.seekTimeView, true);
    }

    /**
     * Acts only when castTo yields an AnimationDrawable for the icon's current drawable. Any other
     * drawable is left alone.
     */
    public final void startIconAnimation() {
        ImageView imageView = this.playStatusView;
        if (imageView == null) {
            return;
        }
        AnimationDrawable animationDrawable = CommonUtils.castTo(imageView.getDrawable(), AnimationDrawable.class);
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    public final void stopIconAnimation() {
        ImageView imageView = this.playStatusView;
        if (imageView == null) {
            return;
        }
        AnimationDrawable animationDrawable = CommonUtils.castTo(imageView.getDrawable(), AnimationDrawable.class);
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * Recording the end time opens a 1000 ms window in which updateProgress ignores positions, so
     * the seek target stays shown for that time.
     */
    public void endSeek() {
        Logger.log(TAG, "endSeek", Log.INFO);
        this.lastSeekEndTime = System.currentTimeMillis();
        this.seeking = false;
        CommonUtils.setViewVisible(this.seekTimeView, false);
        Logger.log(TAG, "showSeekLoading", Log.INFO);
        CommonUtils.setViewVisible(this.playStatusView, true);
        setPlayingIcon();
    }

    /**
     * Unlike endSeek, this leaves lastSeekEndTime and the icon unchanged. updateProgress therefore
     * applies the next position at once, and the seek icon stays until another method replaces it.
     */
    public void cancelSeek() {
        Logger.log(TAG, "cancelSeek: " + this.seeking, Log.INFO);
        this.seeking = false;
        CommonUtils.setViewVisible(this.seekTimeView, false);
    }

    /**
     * Status 7 only sets the buffering flag, which takes effect on the next show. Status 8 shows
     * the playing icon and hides the seek label, status 9 sets the paused icon, and any other
     * value is ignored.
     */
    public void updatePlayerStatus(int status) {
        Logger.log(TAG, "updatePlayerStatus = " + status, Log.INFO);
        if (this.seeking) {
            Logger.log(TAG, "Seeking now", Log.INFO);
            return;
        }
        switch (status) {
            case 7: {
                Logger.log(TAG, "setBuffingView", Log.INFO);
                this.buffering = true;
                break;
            }
            case 8: {
                Logger.log(TAG, "setPlayingView", Log.INFO);
                this.buffering = false;
                setPlayingIcon();
                CommonUtils.setViewVisible(this.playStatusView, true);
                CommonUtils.setViewVisible(this.seekTimeView, false);
                hideSeekLoading();
                break;
            }
            case 9: {
                Logger.log(TAG, "setPauseView", Log.INFO);
                this.buffering = false;
                ImageView imageView = this.playStatusView;
                if (imageView != null && this.iconState != 2) {
                    this.iconState = 2;
                    imageView.setImageResource(DrawableIds.play_paused_icon);
                }
                CommonUtils.setViewVisible(this.playStatusView, true);
                break;
            }
        }
    }

    /**
     * Because iconState starts at 1, a call made before any other icon was set leaves the inflated
     * image as it is.
     */
    public final void setPlayingIcon() {
        if (this.playStatusView == null) {
            return;
        }
        if (this.iconState == 1) {
            return;
        }
        this.iconState = 1;
        this.playStatusView.setImageResource(DrawableIds.play_playing_icon);
    }

    /**
     * Formats the total length into the full_play_total_duration resource string for the total
     * time label.
     */
    private void setDuration(int durationMs) {
        String duration = formatTime(durationMs);
        this.totalTimeView.setText(CommonUtils.getFormattedResString(PlayerStringIds.full_play_total_duration, duration));
    }

    /**
     * hide runs first to clear seeking and stop the animation. Clearing startProgressSet lets the
     * next setSeekData show a start time again.
     */
    public void resetViewStatus() {
        Logger.log(TAG, "resetViewStatus", Log.INFO);
        hide();
        SeekBar seekBar = this.seekBar;
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        this.startProgressSet = false;
        this.seeking = false;
        this.buffering = false;
        setProgressTvLocation(this.seekBar);
        setPlayingIcon();
        CommonUtils.setViewVisible(this.playStatusView, true);
        hideSeekLoading();
    }

    /**
     * The duration is stored before the guard, so setProgressByPercent gets the newest value even
     * when this update is skipped. For example, after endSeek at time T, a call at T + 500 ms
     * returns early and a call at T + 1000 ms is applied.
     */
    public void updateProgress(int setProgress, int setDuration) {
        this.duration = setDuration;
        Logger.log(TAG, "setProgress = " + setProgress + " duration = " + setDuration, Log.INFO);
        long now = System.currentTimeMillis();
        if (this.seeking || now - this.lastSeekEndTime < 1000) {
            return;
        }
        this.buffering = false;
        hideSeekLoading();
        String formatProgress = formatTime(setProgress);
        setSeekPositionTv(formatProgress);
        if (setDuration > 0) {
            int progress = (int) ((long) setProgress * 1000 / setDuration);
            this.seekBar.setProgress(progress);
        }
        setProgressTvLocation(this.seekBar);
        setCurrentPos(formatProgress);
        setDuration(setDuration);
    }

    /**
     * Turns bar progress (0 to 1000) into a position and shows it in both time labels without
     * moving the bar. For example, 250 with a duration of 3,600,000 gives 0.25 * 3,600,000 =
     * 900,000. The double arithmetic avoids int overflow, and the cast truncates.
     */
    private void setProgressByPercent(int percent) {
        int progress = (int) ((percent / 1000.0d) * this.duration);
        Logger.log(TAG, "setProgressByPercent = " + progress + " duration = " + this.duration, Log.INFO);
        this.buffering = false;
        hideSeekLoading();
        String formatProgress = formatTime(progress);
        Logger.log(TAG, "setProgressByPercent, formatProgress= " + formatProgress, Log.INFO);
        setSeekPositionTv(formatProgress);
        setProgressTvLocation(this.seekBar);
        setCurrentPos(formatProgress);
        setDuration(this.duration);
    }
}
