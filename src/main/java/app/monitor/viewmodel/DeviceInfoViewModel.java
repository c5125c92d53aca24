/*
 * Loads one device's information and passes the result to the public callback field, dropping it
 * when no callback is set. Before starting GetDeviceInfoTask it checks that the content service
 * holds a model, and throws NullPointerException if not. Both outcomes are logged at INFO level
 * under the tag MonitorReviewFragmentViewModel.
 */
package app.monitor.viewmodel;

import android.util.Log;
import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetDeviceInfoTask;
import com.calnolor.AIConstructionSite.page.monitor.callback.IGetDeviceInfoCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DeviceInfoBean;

import app.fragment.vm.ListenerProxyViewModel;
import app.model.api.CameraOnlineModel;
import app.data.request.base.RequestCallback;
import app.service.ServiceHolder;
import app.util.Logger;

public class DeviceInfoViewModel extends ListenerProxyViewModel {

    /**
     * Read at response time, so a page that clears it before the reply arrives gets no call.
     */
    public IGetDeviceInfoCallback callback;

    public void loadDeviceInfo(String deviceId) {
        CameraOnlineModel model = ServiceHolder.getService(IContentService.class).getContentModel();
        RequestCallback<DeviceInfoBean> callback = new RequestCallback<DeviceInfoBean>() {
            @Override
            public void onSuccess(DeviceInfoBean data) {
                Logger.log("MonitorReviewFragmentViewModel", "getDeviceInfo success", Log.INFO);
                if (DeviceInfoViewModel.this.callback != null) {
                    DeviceInfoViewModel.this.callback.onGetDeviceInfoSuccess(data);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                // The failure is logged at INFO level without the code or message, and only a
                // failed signal is passed on.
                Logger.log("MonitorReviewFragmentViewModel", "getDeviceInfo failed", Log.INFO);
                if (DeviceInfoViewModel.this.callback != null) {
                    DeviceInfoViewModel.this.callback.onGetDeviceInfoFailed();
                }
            }
        };
        // a content model must be available before the task is started
        if (model == null) {
            // Thrown to the caller at once, before any request is started.
            throw new NullPointerException();
        }
        // The result comes back through the anonymous callback built above.
        new GetDeviceInfoTask(deviceId, callback).start();
    }
}
