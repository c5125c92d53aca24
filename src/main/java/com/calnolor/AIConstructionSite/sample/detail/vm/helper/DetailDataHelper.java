/*
 * Holds the detail page's DetailContentData and loads VOD detail for it on request. setContentData
 * must come first. setFlowInfo then starts a VodInfoFetcher load, and its results arrive in
 * InnerVodInfoDataListener, which writes the fetched ChannelInfo into the held data and reports to
 * the ResultCallback given for that run. Live content is only logged.
 */
package com.calnolor.AIConstructionSite.sample.detail.vm.helper;

import android.util.Log;
import com.calnolor.AIConstructionSite.sample.detail.vm.base.IDetailVMListener;
import com.calnolor.AIConstructionSite.sample.detail.vm.bean.IContentData;
import com.calnolor.AIConstructionSite.sample.detail.vm.listener.IVodInfoDataListener;

import app.detail.callback.ResultCallback;
import app.detail.data.DetailContentData;
import app.detail.flow.DetailDataHolder;
import app.detail.vm.DetailViewModel;
import app.detail.vod.VodInfoFetcher;
import app.fragment.vm.registry.ListenerRegistry;
import app.model.channel.ChannelInfo;
import app.util.Logger;

/**
 * 详情页数据信息加载Helper实现类
 * <p></p>
 */
public class DetailDataHelper extends DetailViewModel implements DetailDataHolder {
    public VodInfoFetcher vodDataFetcher;
    public DetailContentData contentData;
    /**
     * Callback the current fetcher was built for; it is compared by reference to decide whether
     * the fetcher can be reused.
     */
    private ResultCallback vodCallback;

    public DetailDataHelper(IDetailVMListener detailCallback, ListenerRegistry helperHolder) {
        super(detailCallback, helperHolder);
    }

    @Override
    public void setContentData(DetailContentData contentData) {
        this.contentData = contentData;
    }

    @Override
    public DetailContentData getContentData() {
        return contentData;
    }

    @Override
    public void setFlowInfo(ResultCallback callback) {
        // Precondition: setContentData has been called with non-null data; otherwise this method
        // only logs and returns.
        if (null == contentData) {
            Logger.log("[DetailFlow]DetailDataHelper", "loadDetailData, mContentData is null.", Log.ERROR);
            return;
        }
        if (contentData.getContentType() == IContentData.ContentDataType.VOD) {
            Logger.log("[DetailFlow]DetailDataHelper", "loadDetailData, vod", Log.INFO);
            // The fetcher is rebuilt whenever a different callback is passed, so results reach the
            // current flow.
            if (null == vodDataFetcher || vodCallback != callback) {
                vodCallback = callback;
                vodDataFetcher = new VodInfoFetcher(new InnerVodInfoDataListener(callback));
            }
            // Runs on every call, whether the fetcher was just built or reused, and uses the id of
            // the content held at this moment.
            vodDataFetcher.loadVodInfoData(contentData.getContentId(), "0");
        } else {
            Logger.log("[DetailFlow]DetailDataHelper", "loadDetailData, live", Log.INFO);
        }
    }

    public class InnerVodInfoDataListener implements IVodInfoDataListener {
        /**
         * Fixed at construction, so each fetcher reports only to the callback it was built for.
         */
        public final ResultCallback mCallback;

        public InnerVodInfoDataListener(ResultCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onVodInfoDataSuccess(ChannelInfo vodInfo) {
            // Reads the helper's current contentData when the result arrives, not the object that
            // was held when the load started.
            if (null == contentData) {
                return;
            }
            // The detail data and its playData both receive the same ChannelInfo, which
            // BuildVolumeTask later reads from contentData.data; the play data now has its detail.
            contentData.data = vodInfo;
            contentData.playData.data = vodInfo;
            contentData.playData.loaded = true;
            // Called after data, playData.data and loaded are all set, so the receiver gets the
            // filled object.
            mCallback.onSuccess(contentData);
        }

        @Override
        public void onVodInfoDataFailed(String errorCode) {
            mCallback.onFailed(errorCode);
        }

        /**
         * Next-page and previous-page results are ignored.
         */
        @Override
        public void onNextVodInfoDataSuccess(ChannelInfo vodInfo) {
        }

        @Override
        public void onPreVodInfoDataSuccess(ChannelInfo vodInfo) {
        }
    }

}
