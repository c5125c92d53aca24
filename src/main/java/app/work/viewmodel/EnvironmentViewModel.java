/*
 * Starts an environment monitoring request for the given project sites. The response goes to an
 * EnvironmentListener, which is given the holder and this view model. This view model implements
 * both of the holder's callback interfaces.
 */
package app.work.viewmodel;

import app.fragment.vm.ListenerProxyViewModel;
import app.service.ServiceHolder;
import app.work.data.EnvironmentHolder;
import app.work.data.EnvironmentListener;

import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetEnvironmentTask;
import com.calnolor.AIConstructionSite.page.work.callback.IGetEnvironmentCallback;

/**
 * 环境监测
 */
public class EnvironmentViewModel extends ListenerProxyViewModel implements EnvironmentHolder.EnvironmentCallback, EnvironmentHolder.DirectoryCallback {

    public EnvironmentHolder environmentHolder = new EnvironmentHolder();
    public IGetEnvironmentCallback callback;

    public void loadEnvironment(String projectSites) {
        ServiceHolder.getService(IContentService.class).getContentModel();
        EnvironmentListener listener = new EnvironmentListener(environmentHolder, this);
        // No earlier request is cancelled, so overlapping calls each run with their own listener.
        new GetEnvironmentTask(projectSites, listener).start();
    }

}
