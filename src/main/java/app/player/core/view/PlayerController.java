/*
 * Operations the player page uses on the playback core: progress, speed, seek, position, volume,
 * pause, resume, release and resolution.
 */
package app.player.core.view;

import app.player.model.ResolutionBean;
import player.model.Resolution;
import player.model.VideoInfo;

public interface PlayerController {

    /**
     * The base implementation treats the second argument as the total duration and the third as
     * the play status.
     */
    void refreshProgress(int progress, int bufferProgress, int playStatus);
    void setProportion(int proportion);

    VideoInfo getCurrentVideoInfo();

    float[] getPlaySpeeds();

    /**
     * The base implementation always returns an empty string.
     */
    String setPlaySpeed(float speed);

    void seekTo(int position); // 设置播放进度
    int getPosition(); // 获取播放位置
    int getDuration();
    int getPlayStatus();
    void setBufferProgress(int bufferProgress);
    int getBufferPercent();

    void setVolume(int volume);
    int getRefreshProgress();
    void setRefreshProgress(int progress);
    void pause();
    void resume();
    void release();
    void switchResolution(Resolution resolution);
    ResolutionBean getResolution();
    String getTag();

}
