/*
 * Requests live stream addresses for a stream serial and channel, and reports the first one to
 * liveCallback. A null or empty list counts as a failure, like a request error. The page therefore
 * gets either onGetLiveStreamUrlSuccess with the first StreamUrl or onGetLiveStreamUrlFailed. The
 * content service must hold a model, or loadStreamUrl throws before starting the task.
 */
package app.monitor.viewmodel;

import android.util.Log;
import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetStreamUrlTask;
import com.calnolor.AIConstructionSite.page.monitor.callback.IGetMonitorLiveCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.StreamUrl;

import app.fragment.vm.ListenerProxyViewModel;
import app.common.util.CommonUtils;
import app.model.api.CameraOnlineModel;
import app.data.request.base.RequestCallback;
import app.service.ServiceHolder;
import app.util.Logger;

import java.util.List;

public class MonitorDetailViewModel extends ListenerProxyViewModel {
    /**
     * Must be set before a response arrives, because both result paths call it without a null
     * check.
     */
    public IGetMonitorLiveCallback liveCallback;


    public void loadStreamUrl(String liveStreamSno, String channelId) {
        CameraOnlineModel model = ServiceHolder.getService(IContentService.class).getContentModel();
        // A raw RequestCallback, so data arrives as an Object and is cast below.
        RequestCallback stringRequestCallback = new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // A non-null result that is not a List throws ClassCastException here.
                List<StreamUrl> urlBeans = (List<StreamUrl>) data;
                if (CommonUtils.isCollectionEmpty(urlBeans)) {
                    Logger.log("MonitorDetailFragmentViewModel", "get stream url empty.", Log.INFO);
                    liveCallback.onGetLiveStreamUrlFailed();
                } else {
                    Logger.log("MonitorDetailFragmentViewModel", "get stream url success.", Log.INFO);
                    // Only the first address is used; with three addresses, element 0 is passed
                    // on.
                    liveCallback.onGetLiveStreamUrlSuccess(urlBeans.get(0));
                }
            }

            @Override
            public void onFailure(int code, String error) {
                // Unlike the other paths, a failure logs both the code and the error text.
                Logger.log("MonitorDetailFragmentViewModel", "get stream url failed. code:" + code + ", " + error, Log.INFO);
                liveCallback.onGetLiveStreamUrlFailed();
            }
        };
        // a content model must be available before the task is started
        if (model == null) {
            throw new NullPointerException();
        }
        new GetStreamUrlTask(liveStreamSno, channelId, stringRequestCallback).start();
    }
}
