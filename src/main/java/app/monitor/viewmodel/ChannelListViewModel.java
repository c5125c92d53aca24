/*
 * Fetches a device's channel list and reports the result through the public callback field; if
 * that field is unset, the result is dropped. loadChannelList checks that the content service has
 * a model, then starts a GetChannelListTask. The task's success or failure goes to
 * onGetChannelListSuccess or onGetChannelListFail.
 */
package app.monitor.viewmodel;

import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetChannelListTask;
import com.calnolor.AIConstructionSite.page.monitor.callback.IGetChannelListCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.ChannelListInfoBean;

import app.fragment.vm.ListenerProxyViewModel;
import app.model.api.CameraOnlineModel;
import app.data.request.base.RequestCallback;
import app.service.ServiceHolder;

public class ChannelListViewModel extends ListenerProxyViewModel {

    /**
     * Read when the response arrives, not when the request starts, so replacing or clearing it in
     * between changes which page is told.
     */
    public IGetChannelListCallback callback;

    public void loadChannelList(String deviceId) {
        CameraOnlineModel model = ServiceHolder.getService(IContentService.class).getContentModel();
        RequestCallback<ChannelListInfoBean> callback = new RequestCallback<ChannelListInfoBean>() {
            @Override
            public void onSuccess(ChannelListInfoBean data) {
                // A null result is passed on too: the page shows its empty view and closes its
                // progress dialog.
                if (ChannelListViewModel.this.callback != null) {
                    ChannelListViewModel.this.callback.onGetChannelListSuccess(data);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                if (ChannelListViewModel.this.callback != null) {
                    // The error code and message are not passed on; the page only learns that the
                    // request failed.
                    ChannelListViewModel.this.callback.onGetChannelListFail();
                }
            }
        };
        // a content model must be available before the task is started
        if (model == null) {
            // Thrown before any task starts, so neither callback method runs in this case.
            throw new NullPointerException();
        }
        // The model is only checked, not handed to the task.
        new GetChannelListTask(deviceId, callback).start();
    }

}
