package player;

import android.app.Activity;
import android.view.View;

import player.listener.AdvertListener;
import player.listener.AuthorizeResultListener;
import player.listener.VideoListener;
import player.model.Resolution;
import player.model.VideoInfo;

/**
 * Playback contract driven by PlayDispatcher; AndroidPlayer backs it with the platform
 * MediaPlayer.
 */
public interface VideoPlayer {

    /***
     * prepare
     * @param mediaInfo
     * @param ext
     */
    void prepare(String mediaInfo,String ext);

    /***
     * start play
     */
    void start();
    void pause();
    void play();
    void setPlaySpeed(float speed);
    float[] getPlaySpeeds();

    /***
     * seek to the position
     * @param position
     */
    void seekTo(int position);

    /***
     * return current play position
     * @return int
     */
    int getCurrentPosition();
    /**
     * AndroidPlayer reports 0 before playing, 8 once isPlaying is seen and 9 after pause().
     */
    int getPlayStatus();
    void release();
    /**
     * AndroidPlayer ignores both flags and resumes through play().
     */
    void onActivityStart(boolean firstStart, boolean restart);

    /***
     * 播放的资源信息
     * @return
     */
    VideoInfo getCurrentVideoInfo();

    void setProportion(int proportion);
    void setVideoListener(VideoListener listener);
    void setAdvertListener(AdvertListener listener);

    /***
     * 鉴权回调
     * @param authorizeResultListener
     */
    void setAuthorizeResultListener(AuthorizeResultListener authorizeResultListener);

    /***
     * create view
     * @param activity
     * @return
     */
    String init(Activity activity);

    /***
     * 切换分辨率
     * @param Resolution
     */
    void switchResolution(Resolution Resolution);

    /***
     * 设置书签
     * @param position
     * @return
     */
    String setBookmark(int position);

    /***
     * 返回播放内核对应的View
     * @return
     */
    View getDisplayView();

}
