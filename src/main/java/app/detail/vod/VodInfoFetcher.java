/*
 * Fetches a program's detail for the detail page. loadVodInfoData starts a GetVodInfoTask with a
 * new callback. On success the callback converts the VodInfo response into a ChannelInfo and hands
 * it to the listener; on failure it passes on the error message.
 */
package app.detail.vod;

import android.util.Log;
import com.calnolor.AIConstructionSite.sample.detail.vm.listener.IVodInfoDataListener;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetVodInfoTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.VodInfo;

import app.util2.DetailDataTransform;
import app.data.request.base.RequestCallback;
import app.model.channel.ChannelInfo;
import app.util.Logger;

/**
 * VodInfo fetcher.
 */
public class VodInfoFetcher {

    /**
     * Receives both outcomes; it is fixed at construction.
     */
    public final IVodInfoDataListener listener;

    public VodInfoFetcher(IVodInfoDataListener listener) {
        this.listener = listener;
    }

    /**
     * Requests one page of the program's detail; the answer comes to the listener.
     */
    public void loadVodInfoData(String vodId, String pageNo) {
        Logger.log("VodDetailDataFetcher", "loadVodInfoData vodId:" + vodId + ", pageNo:" + pageNo, Log.INFO);
        new GetVodInfoTask(vodId, pageNo, new VodInfoCallback()).start();
    }

    public class VodInfoCallback implements RequestCallback {

        @Override
        public void onSuccess(Object response) {
            // The response must be a VodInfo or this cast throws before the listener is reached.
            ChannelInfo channelInfo = DetailDataTransform.toVodInfoBean((VodInfo) response);
            Logger.log("VodDetailDataFetcher", "VodInfoCallback onSuccess", Log.INFO);
            if (listener != null) {
                listener.onVodInfoDataSuccess(channelInfo);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            Logger.log("VodDetailDataFetcher",
                "VodInfoCallback onFailed errorCode:" + errorCode + ", errorMsg:" + errorMsg, Log.INFO);
            // Only the message reaches the listener; the error code appears in the log alone.
            listener.onVodInfoDataFailed(errorMsg);
        }

    }

}
