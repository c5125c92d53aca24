/*
 * Final step of the flow: sets up the play data's first episode for VOD content, asks the
 * registered PlayController to start playback, then reports onStartPlayFinish. The content data
 * and its playData must both be present; otherwise onStart returns after at most one log line.
 */
package com.calnolor.AIConstructionSite.sample.detail.vm.task;

import android.util.Log;
import com.calnolor.AIConstructionSite.sample.detail.vm.task.base.BaseFlowTask;
import com.calnolor.wheatapp.player.api.bean.IPlayData;

import app.common.util.CommonUtils;
import app.detail.callback.DetailCallback;
import app.detail.data.DetailContentData;
import app.detail.flow.PlayController;
import app.fragment.vm.registry.ListenerRegistry;
import app.model.channel.ChannelInfo;
import app.model.channel.EpisodeItem;
import app.util.Logger;
import player.view.data.PlayDataBase;
import player.view.data.VodPlayData;

public class StartPlayTask extends BaseFlowTask {
    public static final String TAG = "[DetailFlow]StartPlayTask";

    public StartPlayTask(ListenerRegistry helperHolder, DetailCallback callback) {
        super(helperHolder, callback);
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }

    @Override
    public void onStart() {
        Logger.log(getTaskTag(), "onStart", Log.INFO);
        // Read from the shared content data despite the local variable's name; VOD and live data
        // both pass through here.
        DetailContentData liveContentData = getContentData();
        if (null == liveContentData) {
            Logger.log(getTaskTag(), "onStart, contentDataLive is null.", Log.INFO);
            return;
        }

        if (null == liveContentData.playData) {
            return;
        }

        Logger.log(TAG, "buildPlayData, live is playing", Log.INFO);
        startPlay(liveContentData);
    }

    private void buildVolumeData(PlayDataBase playDataBase) {
        Logger.log(TAG, "buildVolumeData", Log.INFO);
        // Only VodPlayData gets episode data; other kinds are logged and left as they were built.
        if (playDataBase instanceof VodPlayData) {
            buildVodVolumeData((VodPlayData) playDataBase);
        } else {
            Logger.log(TAG, "buildVolumeData, else case.", Log.ERROR);
        }
    }

    private void buildVodVolumeData(VodPlayData vodPlayData) {
        Logger.log(TAG, "buildVodVolumeData", Log.INFO);
        if (null == vodPlayData) {
            return;
        }
        IPlayData.PlayConfig playConfig = vodPlayData.bufferInfo;
        // vodPlayData.data is the ChannelInfo that DetailDataHelper copied in on a successful
        // load.
        ChannelInfo tempVodInfo = vodPlayData.data;
        // Example: with three episodes, entry 0 supplies playUrl, listener, progress id and
        // current, and the title is set to empty. Because this runs after BuildVolumeTask, it
        // replaces the episode that task chose from bufferInfo.index.
        if (null != tempVodInfo && !CommonUtils.isCollectionEmpty(tempVodInfo.episodes)) {
            EpisodeItem tempItem = CommonUtils.getListItem(tempVodInfo.episodes, 0);
            if (null == tempItem) {
                return;
            }
            playConfig.playUrl = tempItem.playUrl;
            playConfig.title = "";
            playConfig.index = 0;
            playConfig.listener = tempItem;

            IPlayData.PlayProgress playProgress = vodPlayData.timeInfo;
            playProgress.id = tempItem.title;
            playProgress.current = tempItem.current;
            vodPlayData.adInfo.notifyChanged();
        }
    }

    private void startPlay(DetailContentData contentDataLive) {
        buildVolumeData(contentDataLive.playData);
        // Looks up the helper registered under PlayController.class, which VideoPlayViewModel sets
        // to PlayHelper.
        PlayController playController = CommonUtils.castTo(getHelperHolder().listeners.get(PlayController.class), PlayController.class);
        playController.startPlay();
        // Reported right after startPlay returns; DetailFlowTask then forwards it and ends the
        // flow.
        mCallback.onStartPlayFinish();
    }

    @Override
    public void onCancel() {

    }
}
