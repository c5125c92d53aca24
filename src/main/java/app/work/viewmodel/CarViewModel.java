/*
 * Starts a car data request and leaves handling of the result to a CarListener. The listener
 * receives both the shared CarHolder and this view model. Callers set the page-facing callback
 * field.
 */
package app.work.viewmodel;

import app.fragment.vm.ListenerProxyViewModel;
import app.service.ServiceHolder;
import app.work.data.CarHolder;
import app.work.data.CarListener;

import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetCarTask;
import com.calnolor.AIConstructionSite.page.work.callback.IGetCarCallback;

public class CarViewModel extends ListenerProxyViewModel implements CarHolder.CarCallback {

    public CarHolder carModel = new CarHolder();
    public IGetCarCallback callback;

    public void loadCar(String deptId, String photoId, String ip, String startTime, String groupStatus) {
        ServiceHolder.getService(IContentService.class).getContentModel();
        CarListener listener = new CarListener(carModel, this);
        // Each call starts a new task, and tasks already running are not cancelled.
        new GetCarTask(deptId, photoId, ip, startTime, groupStatus, listener).start();
    }
}
