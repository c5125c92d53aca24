/*
 * Wraps android.media.MediaPlayer behind the VideoPlayer interface and shows its output on a
 * SurfaceView. init builds the view. The surface callback attaches the MediaPlayer to the holder
 * when the surface is created and releases it when the surface is destroyed. prepare loads a URL
 * asynchronously. The MediaPlayer callbacks (prepared, buffering, info, error, completion) are
 * forwarded to the one VideoListener held in videoListener. The MediaPlayer is created lazily by
 * whichever of prepare or surfaceCreated runs first, and release sets it back to null. Speed,
 * proportion, resolution, bookmark, advert and authorization calls have no effect here.
 */
package player.control.dispatch;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

import app.util.Logger;
import player.VideoPlayer;
import player.listener.AdvertListener;
import player.listener.AuthorizeResultListener;
import player.listener.VideoListener;
import player.model.Resolution;
import player.model.VideoInfo;

/**
 * <pre>
 *  android 原生播放器
 * <pre/>
 */
public class AndroidPlayer implements VideoPlayer, MediaPlayer.OnPreparedListener
        , MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener
        , MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {


    /**
     * Null until prepare or surfaceCreated creates it, and null again after release(); each public
     * method checks for null before using it.
     */
    public MediaPlayer mediaPlayer;
    public SurfaceView surfaceView;
    /**
     * Starts at 0. pause() sets 9 and getPlayStatus() sets 8 when it finds the player playing; no
     * other code here changes it.
     */
    public int playStatus = 0;
    /**
     * Created on the first getCurrentVideoInfo() call and kept, so callers get the same instance
     * each time.
     */
    public VideoInfo videoInfo;
    public VideoListener videoListener;

    @Override
    public void prepare(String mediaInfo, String ext) {

        Logger.log("AndroidMediaPlayer","prepare, mediaInfo:" + mediaInfo + ", ext:" + ext, Log.DEBUG);
        if(mediaPlayer == null){
            Logger.log("AndroidMediaPlayer","prepare error, media player not create.", Log.INFO);
            // Only logged at INFO level; a missing player is not an error here because a new one
            // is created on the spot.
            mediaPlayer = new MediaPlayer();
        }

        // prepareAsync returns at once, and readiness arrives later through onPrepared. Only
        // IOException is caught, so other exceptions from setDataSource reach the caller.
        try {
            mediaPlayer.setDataSource(mediaInfo);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnInfoListener(this);
        } catch (IOException e) {
            e.printStackTrace();
            if(videoListener != null){
                // The listener receives the error code as a decimal string, the same form onError
                // uses for MediaPlayer error codes.
                videoListener.onError(AndroidPlayer.this, MediaPlayer.MEDIA_ERROR_UNKNOWN + "");
            }
        }

    }

    @Override
    public void start() {

        Logger.log("AndroidMediaPlayer","start.", Log.DEBUG);
        if(mediaPlayer == null){
            Logger.log("AndroidMediaPlayer","start error, media player not create.", Log.INFO);
            return;
        }

        // PlayDispatcher reaches this only through StartPlayerTask, after the prepared condition
        // has been reported.
        mediaPlayer.start();
    }

    @Override
    public void pause() {

        Logger.log("AndroidMediaPlayer","pause", Log.INFO);
        // Pausing only while playing keeps playStatus unchanged when pause is called on an idle or
        // already paused player.
        if(mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.pause();
            playStatus = 9;
        } else {
            Logger.log("AndroidMediaPlayer","pause error, media status valid.", Log.INFO);
        }
    }

    @Override
    public void play() {

        Logger.log("AndroidMediaPlayer","play", Log.INFO);
        // Resumes only a player that exists and is not already playing; otherwise it only logs.
        if(mediaPlayer != null && !mediaPlayer.isPlaying()){
            mediaPlayer.start();
        } else {
            Logger.log("AndroidMediaPlayer","play error, media status valid.", Log.INFO);
        }
    }

    @Override
    public float[] getPlaySpeeds() {
        // An empty array, not null, signals that no speeds are offered, which matches setPlaySpeed
        // below ignoring its argument.
        return new float[0];
    }

    @Override
    public void setPlaySpeed(float speed) {

    }

    @Override
    public void seekTo(int progress) {

        Logger.log("AndroidMediaPlayer","seekTo, progress " + progress, Log.INFO);
        if(mediaPlayer == null){
            Logger.log("AndroidMediaPlayer","seek error, media is null, return. ", Log.INFO);
            return;
        }

        // MediaPlayer.seekTo takes milliseconds, so callers pass positions in the same unit that
        // getCurrentPosition returns.
        mediaPlayer.seekTo(progress);
    }

    @Override
    public int getCurrentPosition() {
        Logger.log("AndroidMediaPlayer","getCurrentPosition", Log.INFO);
        if(mediaPlayer == null){
            return 0;
        }

        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getPlayStatus() {
        Logger.log("AndroidMediaPlayer","getPlayerStatus unite status " + playStatus, Log.INFO);
        // The status is refreshed only when it is read. Example: pause() sets 9, then play()
        // resumes, and the value stays 9 until the next getPlayStatus call sees isPlaying() and
        // sets 8.
        if((mediaPlayer != null && mediaPlayer.isPlaying())){
            playStatus = 8;
        }
        return playStatus;
    }

    @Override
    public void release() {

        Logger.log("AndroidMediaPlayer","release", Log.INFO);
        if(mediaPlayer != null){
            // stop is called only while playing. Clearing the field afterwards lets a later
            // prepare or surfaceCreated create a fresh MediaPlayer.
            if(mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onActivityStart(boolean firstStart, boolean restart) {
        Logger.log("AndroidMediaPlayer","onActivityStart", Log.INFO);
        // Both flags are ignored; coming back to the activity simply resumes through play().
        play();
    }

    @Override
    public VideoInfo getCurrentVideoInfo() {

        if(videoInfo == null){
            videoInfo = new VideoInfo();
        }

        if(mediaPlayer != null){
            // MediaPlayer.getDuration gives -1 when no duration is known yet. A value of 0 or less
            // is therefore looked up again on each call until a positive duration is cached.
            if(videoInfo.duration <= 0){
                videoInfo.duration = mediaPlayer.getDuration();
            }
        }
        return videoInfo;
    }

    @Override
    public void setProportion(int proportion) {

    }

    @Override
    public void setVideoListener(VideoListener listener) {

        Logger.log("AndroidMediaPlayer","setVideoListener", Log.INFO);
        this.videoListener = listener;
    }

    @Override
    public void setAdvertListener(AdvertListener listener) {

        Logger.log("AndroidMediaPlayer","setAdvertListener", Log.INFO);
        // do nothing.
    }

    @Override
    public void setAuthorizeResultListener(AuthorizeResultListener authorizeResultListener) {

        Logger.log("AndroidMediaPlayer","setAuthorizeResultListener", Log.INFO);
        // do nothing.
    }

    @Override
    public String init(Activity activity) {

        Logger.log("AndroidMediaPlayer","init begin.", Log.INFO);
        // The MediaPlayer is not bound to this view until surfaceCreated runs. Destroying the
        // surface releases the player, so a new prepare is needed after the view is shown again.
        surfaceView = new SurfaceView(activity);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {

                Logger.log("AndroidMediaPlayer","surfaceCreated.", Log.INFO);
                if(mediaPlayer == null){
                    mediaPlayer = new MediaPlayer();
                }
                mediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Logger.log("AndroidMediaPlayer","surfaceChanged.", Log.INFO);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Logger.log("AndroidMediaPlayer","surfaceDestroyed.", Log.INFO);
                release();
            }
        });
        // The view fills whatever parent it is added to.
        surfaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));

        Logger.log("AndroidMediaPlayer","init end.", Log.INFO);
        // Always returns null.
        return null;
    }

    @Override
    public void switchResolution(Resolution Resolution) {

    }

    @Override
    public String setBookmark(int position) {
        return null;
    }

    @Override
    public View getDisplayView() {

        // Null before init(activity) has run.
        Logger.log("AndroidMediaPlayer","getDisplayView" + (surfaceView == null ? ", surface is null." : "."), Log.INFO);
        return surfaceView;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

        Logger.log("AndroidMediaPlayer","onBufferingUpdate", Log.INFO);
        if(videoListener != null){
            // MediaPlayer's buffered percentage (0–100) is passed through unchanged.
            videoListener.onBuffering(AndroidPlayer.this,percent);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        Logger.log("AndroidMediaPlayer","onCompletion", Log.INFO);
        if(videoListener != null){
            videoListener.onComplete(AndroidPlayer.this);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        Logger.log("AndroidMediaPlayer","onError:" + what, Log.INFO);
        if(videoListener != null){
            videoListener.onError(AndroidPlayer.this,what + "");
        }

        // Returning false makes MediaPlayer also call onCompletion, so the listener gets onError
        // followed by onComplete.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {

        Logger.log("AndroidMediaPlayer","onInfo what:" + what + ", extra:" + extra, Log.INFO);
        if(videoListener == null){
            Logger.log("AndroidMediaPlayer","onInfo, listener is null, return.", Log.INFO);
            return false;
        }

        // Buffering start and end are reported as onBuffering with 0 and 100 percent. Rendering
        // start becomes onPlayerStart. Other codes are only logged.
        switch (what){
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                videoListener.onBuffering(AndroidPlayer.this,0);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                videoListener.onBuffering(AndroidPlayer.this,100);
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                videoListener.onPlayerStart(AndroidPlayer.this);
                break;
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

        Logger.log("AndroidMediaPlayer","onPrepared", Log.INFO);
        if(videoListener != null){
            // PlayDispatcher turns this into the prepared condition that lets its start task run.
            videoListener.onPrepared(AndroidPlayer.this);
        }
    }
}
