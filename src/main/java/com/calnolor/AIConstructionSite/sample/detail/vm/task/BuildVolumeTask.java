/*
 * Fills the VOD play data with the chosen episode's URL, title and progress from the fetched
 * ChannelInfo; DetailFlowTask runs it after history and before playback. onStart checks each input
 * in turn, and every exit path calls onBuildVolumeFinish exactly once, so the flow always moves
 * on. Data it cannot use is passed through unchanged. buildVolumeData takes the episode at
 * bufferInfo.index and falls back to buildMoviePlayData when that index yields no episode.
 */
package com.calnolor.AIConstructionSite.sample.detail.vm.task;

import android.util.Log;
import com.calnolor.AIConstructionSite.sample.detail.vm.task.base.BaseFlowTask;
import com.calnolor.wheatapp.player.api.bean.IPlayData;

import app.common.util.CommonUtils;
import app.detail.callback.DetailCallback;
import app.fragment.vm.registry.ListenerRegistry;
import app.model.channel.ChannelInfo;
import app.model.channel.EpisodeItem;
import app.util.Logger;
import player.view.data.PlayDataBase;
import player.view.data.VodPlayData;

public class BuildVolumeTask extends BaseFlowTask {
    public static final String TAG = "[DetailFlow]BuildVolumeTask";

    public BuildVolumeTask(ListenerRegistry helperHolder, DetailCallback callback) {
        super(helperHolder, callback);
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }

    @Override
    public void onStart() {
        Logger.log(TAG, "onStart", Log.INFO);
        if (null == getContentData() || null == getContentData().playData) {
            Logger.log(TAG, "onStart, contentData or playData is null.", Log.ERROR);
            // A new empty PlayDataBase is sent rather than null.
            mCallback.onBuildVolumeFinish(new PlayDataBase<>());
            return;
        }

        // Live play data needs no episode and is reported as it is.
        if (getContentData().playData.getDataType() == IPlayData.PlayDataType.LIVE) {
            Logger.log(TAG, "onStart, playData is live.", Log.ERROR);
            mCallback.onBuildVolumeFinish(getContentData().playData);
            return;
        }

        VodPlayData playDataVod = CommonUtils.castTo(getContentData().playData, VodPlayData.class);
        if (null == playDataVod) {
            Logger.log(TAG, "onStart, playDataVod is null.", Log.WARN);
            mCallback.onBuildVolumeFinish(getContentData().playData);
            return;
        }

        ChannelInfo vodInfoBean = CommonUtils.castTo(getContentData().data, ChannelInfo.class);
        if (null == vodInfoBean) {
            Logger.log(TAG, "onStart, vodInfoBean is null.", Log.WARN);
            mCallback.onBuildVolumeFinish(getContentData().playData);
            return;
        }

        buildVolumeData(playDataVod, vodInfoBean);
        mCallback.onBuildVolumeFinish(playDataVod);
    }

    /**
     * 从剧集列表中取当前索引的数据，回填到播放数据
     * @param playData 播放数据
     * @param vodInfoBean 点播数据
     */
    private void buildVolumeData(VodPlayData playData, ChannelInfo vodInfoBean) {
        // Example: index 2 selects the third entry of episodes, whose playUrl, title and current
        // progress are copied below.
        int userSelectIndex = playData.bufferInfo.index;
        EpisodeItem tempItem = CommonUtils.getListItem(vodInfoBean.episodes, userSelectIndex);
        if (null == tempItem) {
            Logger.log(TAG, "buildVolumeData error, no volume.", Log.ERROR);
            buildMoviePlayData(playData, vodInfoBean);
            return;
        }
        Logger.log(TAG, "buildVolumeData", Log.DEBUG);
        // bufferInfo is the PlayConfig object itself, so these writes change playData directly;
        // index is written back with the same value read above.
        IPlayData.PlayConfig playConfig = playData.bufferInfo;
        playConfig.playUrl = tempItem.playUrl;
        playConfig.title = tempItem.title;
        playConfig.index = userSelectIndex;
        playConfig.listener = tempItem;

        IPlayData.PlayProgress playProgress = playData.timeInfo;
        playProgress.id = tempItem.title;
        playProgress.current = tempItem.current;
        // Called last, once both the config and the progress hold the new episode.
        playData.adInfo.notifyChanged();
    }

    private void buildMoviePlayData(PlayDataBase playData, ChannelInfo vodInfoBean) {
        Logger.log(TAG, "buildMoviePlayData", Log.DEBUG);
        IPlayData.PlayConfig playConfig = playData.bufferInfo;
        Logger.log(TAG, "buildMoviePlayData vodId= " + vodInfoBean.title, Log.DEBUG);
        playConfig.playUrl = vodInfoBean.title;
        playConfig.title = "";
        playConfig.index = 0;
        // The fallback resets the selection to index 0 with a fresh EpisodeItem and progress 0,
        // for content that has no episode at the requested index.
        playConfig.listener = new EpisodeItem();

        IPlayData.PlayProgress playProgress = playData.timeInfo;
        playProgress.id = vodInfoBean.imageUrl;
        playProgress.current = 0;
        playData.adInfo.notifyChanged();
    }

    /**
     * onStart finishes synchronously, so there is nothing here to cancel.
     */
    @Override
    public void onCancel() {

    }
}
