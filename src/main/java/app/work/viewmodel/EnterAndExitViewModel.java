/*
 * Starts an enter-and-exit request with query parameters built by the caller, and sends the
 * response to an EnterAndExitListener. The listener is given only the holder, while the holder
 * itself was built with this view model.
 */
package app.work.viewmodel;

import app.fragment.vm.ListenerProxyViewModel;
import app.service.ServiceHolder;
import app.work.data.EnterAndExitHolder;
import app.work.data.EnterAndExitListener;

import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetEnterAndExitTask;
import com.calnolor.AIConstructionSite.page.work.callback.IGetEnterAndExitCallback;

import java.util.Map;

public class EnterAndExitViewModel extends ListenerProxyViewModel implements EnterAndExitHolder.EnterAndExitCallback {

    public EnterAndExitHolder enterAndExitHolder = new EnterAndExitHolder(this);
    public IGetEnterAndExitCallback callback;

    /**
     * Every call starts a fresh task without cancelling one that is still running.
     */
    public void loadEnterAndExit(Map<String, Object> map) {
        ServiceHolder.getService(IContentService.class).getContentModel();
        EnterAndExitListener listener = new EnterAndExitListener(enterAndExitHolder);
        new GetEnterAndExitTask(map, listener).start();
    }
}
