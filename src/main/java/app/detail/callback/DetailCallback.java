/*
 * Callbacks for a detail screen: the loaded content or a failure message, history and playback
 * completion, and a built volume's play data.
 */
package app.detail.callback;

import app.detail.data.DetailContentData;
import player.view.data.PlayDataBase;

public interface DetailCallback {
    void onGetDetailFinish(DetailContentData contentData);

    void onGetDetailFailed(String msg);

    void onGetHistoryFinish();

    void onStartPlayFinish();

    void onBuildVolumeFinish(PlayDataBase playDataVolume);
}
