/*
 * Adapts IjkMediaPlayer to the VideoPlayer interface: init creates a SurfaceView whose surface
 * callbacks create the player and bind it to the display, or release it when the surface goes
 * away. prepare loads a source asynchronously, registers this object for the player's callbacks
 * and applies the stored speed; those callbacks are then forwarded to mVideoListener. Playback
 * controls check mMediaPlayer for null and log instead of failing, and several interface methods
 * return null, zero or empty values.
 */
package app.player.ijk;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import app.util.Logger;

import player.VideoPlayer;
import player.listener.AdvertListener;
import player.listener.AuthorizeResultListener;
import player.listener.VideoListener;
import player.model.Resolution;
import player.model.VideoInfo;
import player.model.VideoMeta;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * ijk视频播放器
 */
public class IjkVideoPlayer implements VideoPlayer, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener{
    public static final String TAG = "IjkPlayer";
    public static final String VERSION = "1.0.0.1";
    public AdvertListener mAdvertListener;
    public AuthorizeResultListener mAuthorizeResultListener;
    public IjkMediaPlayer mMediaPlayer;
    public VideoInfo mPlayVideoInfo;
    public SurfaceView mSurfaceView;
    public VideoListener mVideoListener;
    /**
     * Holds 0 until getPlayStatus sees the player playing (8) or pause succeeds (9); release and
     * prepare leave it unchanged.
     */
    public int mPlayerStatus = 0;
    /**
     * Speed remembered across player instances; prepare applies it and release resets it to 1.0.
     */
    public float mSpeed = 1.0f;

    public String getVersion() {
        Logger.log(TAG, "getVersion:" + VERSION, Log.INFO);
        return VERSION;
    }

    public String setProperties(int code, Object o) {
        return null;
    }

    /**
     *
     * Description: 设置视频播放器监听器
     *
     */
    @Override
    public void setVideoListener(VideoListener listener) {
        Logger.log(TAG, "setVideoListener", Log.INFO);
        mVideoListener = listener;
    }

    @Override
    public void setAuthorizeResultListener(AuthorizeResultListener listener) {
        Logger.log(TAG, "setAuthorizeResultListener", Log.INFO);
        mAuthorizeResultListener = listener;
    }

    @Override
    public void setAdvertListener(AdvertListener listener) {
        Logger.log(TAG, "setAdvertListener", Log.INFO);
        mAdvertListener = listener;
    }

    @Override
    public String init(Activity activity) {
        Logger.log(TAG, "init begin.", Log.INFO);
        mSurfaceView = new SurfaceView(activity);
        SurfaceHolder holder = mSurfaceView.getHolder();
        // The player's lifetime follows the surface: it is created or reused when the surface
        // appears and released when the surface is destroyed.
        holder.addCallback(new SurfaceHolder.Callback() {
            /**
             *
             * Description: 在尺寸发生变化时候激发
             */
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Logger.log(TAG, "surfaceChanged.", Log.INFO);
            }

            /**
             *
             * Description: 在创建时激发，将Surface绑定到播放器
             */
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Logger.log(TAG, "surfaceCreated.", Log.INFO);
                // prepare may have created the player already, so only a missing one is made here;
                // a new one has no data source until prepare is called.
                if(mMediaPlayer == null) {
                    mMediaPlayer = new IjkMediaPlayer();
                }
                mMediaPlayer.setDisplay(holder);
            }

            /**
             *
             * Description: 销毁时激发，释放播放器
             */
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Logger.log(TAG, "surfaceDestroyed.", Log.INFO);
                // A surface created after this gets a fresh player, so the source has to be
                // prepared again.
                release();
            }
        });
        mSurfaceView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Logger.log(TAG, "init end.", Log.INFO);
        return null;
    }

    @Override
    public void onActivityStart(boolean playInFullscreen, boolean isLocalVideo) {
        Logger.log(TAG, "onActivityStart", Log.INFO);
        // Both flags are ignored; play only starts an existing player that is not already playing.
        play();
    }

    public void onActivityStop() {
        Logger.log(TAG, "onActivityStop", Log.INFO);
        pause();
    }

    @Override
    public View getDisplayView() {
        String msg = "getDisplayView"
                + (mSurfaceView
                == null ? ", surface is null." : ".");
        Logger.log(TAG, msg, Log.INFO);
        // Null until init has run.
        return mSurfaceView;
    }

    /**
     *
     * Description: 准备播放视频
     *
     */
    @Override
    public void prepare(String mediaInfo, String ext) {
        Logger.log(TAG, "prepare, mediaInfo:" + mediaInfo + ", ext:" + ext, Log.DEBUG);
        if(mMediaPlayer == null){
            Logger.log(TAG, "prepare error, media player not create.", Log.INFO);
            // Creating the player here lets prepare run before the surface exists; surfaceCreated
            // later binds this same player to the display.
            mMediaPlayer = new IjkMediaPlayer();
        }
        // Clearing the cached info makes getCurrentVideoInfo read the new source's duration.
        mPlayVideoInfo = null;
        // Only IOException is handled here; any other exception from these calls reaches the
        // caller.
        try {
            mMediaPlayer.setDataSource(mediaInfo);
            // prepareAsync returns at once; readiness is reported later through onPrepared and
            // mVideoListener.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);

            mMediaPlayer.setOnInfoListener(this);
            Logger.log(TAG, "prepare, set speed:"+mSpeed, Log.INFO);
            // Applies a speed set earlier through setPlaySpeed, including one stored while no
            // player existed.
            mMediaPlayer.setSpeed(mSpeed);
        } catch (IOException e) {
            // An IOException from setDataSource is printed and passed to mVideoListener as an
            // error.
            e.printStackTrace();
            if(mVideoListener != null){
                mVideoListener.onError(this, e.toString());
            }
        }
    }

    /**
     *
     * Description: 播放视频
     *
     */
    @Override
    public void start() {
        Logger.log(TAG, "start.", Log.DEBUG);
        if(mMediaPlayer == null){
            Logger.log(TAG, "start error, media player not create.", Log.INFO);
            return;
        }
        // Unlike play, this calls start even when the player is already playing.
        mMediaPlayer.start();
    }

    @Override
    public void play() {
        Logger.log(TAG, "play", Log.INFO);
        if(mMediaPlayer == null || mMediaPlayer.isPlaying()){
            Logger.log(TAG, "play error, media status valid.", Log.INFO);
            return;
        }
        mMediaPlayer.start();
    }

    @Override
    public int getPlayStatus() {
        Logger.log(TAG, "getPlayerStatus unite status "+mPlayerStatus, Log.INFO);
        // The status is only raised to 8 here, never lowered, so after playback ends without pause
        // it keeps its last value; the log shows the value from before this check.
        if(mMediaPlayer!=null && mMediaPlayer.isPlaying()){
            mPlayerStatus = 8;
        }
        return mPlayerStatus;
    }

    /**
     *
     * Description: 暂停播放视频
     *
     */
    @Override
    public void pause() {
        Logger.log(TAG, "pause", Log.INFO);
        // Only a playing player is paused, so mPlayerStatus becomes 9 only after an actual pause.
        if(mMediaPlayer == null || !mMediaPlayer.isPlaying()){
            Logger.log(TAG, "pause error, media status valid.", Log.INFO);
            return;
        }
        mMediaPlayer.pause();
        mPlayerStatus = 9;
    }

    /**
     *
     * Description: 释放播放器资源
     *
     */
    @Override
    public void release() {
        Logger.log(TAG, "release", Log.INFO);
        if(mMediaPlayer != null){
            // stop is called only while playing; release runs in both cases, and the field is
            // cleared so later calls see no player.
            if(mMediaPlayer.isPlaying()){
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Resetting the speed means the next prepare plays at 1.0 unless setPlaySpeed is called
        // again.
        mSpeed = 1.0f;
    }

    /**
     *
     * Description:  设置播放速度
     *
     */
    @Override
    public void setPlaySpeed(float speed) {
        // The speed is stored before the version check, so prepare picks it up even when this call
        // returns early.
        mSpeed = speed;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Logger.log(TAG, "setPlaySpeed need android M.", Log.INFO);
            return;
        }
        Logger.log(TAG, "setPlaySpeed:"+speed, Log.INFO);
        // Without a player the speed only waits in mSpeed for the next prepare.
        if(mMediaPlayer != null) {
            mMediaPlayer.setSpeed(speed);
        }else{
            Logger.log(TAG, "setPlaySpeed after player init.", Log.INFO);
        }
    }

    /**
     *
     * Description:  设置播放开始时间点
     *
     */
    @Override
    public String setBookmark(int startTime) {
        return null;
    }

    @Override
    public void seekTo(int progress) {
        Logger.log(TAG, "seekTo, progress "+progress, Log.INFO);
        if(mMediaPlayer == null){
            Logger.log(TAG, "seek error, media is null, return. ", Log.INFO);
            return;
        }
        mMediaPlayer.seekTo(progress);
    }

    public int getPlayVolume() {
        return 0;
    }

    public void setPlayVolume(int volume) {

    }

    /**
     * 设置播放比例，此播放器未实现
     * @param proportion  比例系数
     */
    @Override
    public void setProportion(int proportion) {

    }

    /**
     *
     * Description:  获取视频流相关信息
     *
     */
    @Override
    public VideoInfo getCurrentVideoInfo() {
        if(mPlayVideoInfo == null){
            mPlayVideoInfo = new VideoInfo();
        }
        // The duration is read only while the cached value is 0 or less, so a positive one is kept
        // until prepare clears the object.
        if(mMediaPlayer != null && mPlayVideoInfo.duration<=0){
            // getDuration returns a long in milliseconds; the cast to int keeps the low 32 bits,
            // which covers durations up to about 24.8 days.
            mPlayVideoInfo.duration = (int)mMediaPlayer.getDuration();
        }
        return mPlayVideoInfo;
    }

    /**
     *
     * Description:  获取当前播放时间
     *
     */
    @Override
    public int getCurrentPosition() {
        Logger.log(TAG, "getCurrentPosition", Log.INFO);
        if(mMediaPlayer==null){
            return 0;
        }
        // Returns 0 both without a player and at the start of a video, so callers cannot tell the
        // two apart.
        return (int)mMediaPlayer.getCurrentPosition();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        Logger.log(TAG, "onPrepared", Log.INFO);
        if(mVideoListener != null){
            mVideoListener.onPrepared(this);
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        Logger.log(TAG, "onBufferingUpdate", Log.INFO);
        if(mVideoListener != null){
            // percent is passed through unchanged; onInfo also reports 0 and 100 through this same
            // callback.
            mVideoListener.onBuffering(this, percent);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        Logger.log(TAG, "onCompletion", Log.INFO);
        if(mVideoListener != null){
            mVideoListener.onComplete(this);
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        Logger.log(TAG, "onError:"+what, Log.INFO);
        if(mVideoListener != null){
            // Only the what code is passed on, as a decimal string, so what = 1 gives "1"; extra
            // is dropped.
            String error = what+"";
            mVideoListener.onError(this, error);
        }
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        Logger.log(TAG, "onInfo what:"+what+", extra:"+extra, Log.INFO);
        if(mVideoListener==null){
            Logger.log(TAG, "onInfo, listener is null, return.", Log.INFO);
            return false;
        }
        // Buffering start and end map to onBuffering with 0 and 100, the first rendered video
        // frame maps to onPlayerStart, and other codes are only logged.
        switch (what){
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                mVideoListener.onBuffering(this, 0);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                mVideoListener.onBuffering(this, 100);
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                mVideoListener.onPlayerStart(this);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void switchResolution(Resolution mCurrentResolution) {

    }

    public String[] getSubtitles() {
        return new String[0];
    }

    public void setSubtitle(String selectuRL) {

    }

    /**
     * The speeds ijkplayer plays at (setSpeed).
     */
    @Override
    public float[] getPlaySpeeds() {
        // A new array is returned on each call, so callers may change it freely.
        return new float[]{0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    }

    public void setWindowSize(int mVideoWidth, int mVideoHeight) {

    }

    public Resolution getDefResolution() {
        return null;
    }

    public VideoMeta getCurrentAdvertInfo() {
        return null;
    }

    public Resolution getCurrentResolution() {
        return null;
    }

    public void setVRVideoDirection(float x, float y) {

    }
}
