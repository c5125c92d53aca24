/*
 * Loads the site list for an id and type. The shared holder's list is emptied first. Then a
 * GetSiteTask is started whose SiteListener gets the holder and this view model.
 */
package app.work.viewmodel;

import app.fragment.vm.ListenerProxyViewModel;
import app.service.ServiceHolder;
import app.work.data.SiteHolder;
import app.work.data.SiteListener;

import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetSiteTask;
import com.calnolor.AIConstructionSite.page.work.callback.IGetSiteCallback;

public class SiteViewModel extends ListenerProxyViewModel implements SiteHolder.SiteCallback {

    public SiteHolder siteModel = new SiteHolder();
    public IGetSiteCallback callback;

    public void loadSites(String id, String type) {
        SiteHolder holder = siteModel;
        // Cleared before the request so that sites from an earlier load do not remain while the
        // new one runs.
        holder.sites.clear();
        ServiceHolder.getService(IContentService.class).getContentModel();
        SiteListener listener = new SiteListener(holder, this);
        new GetSiteTask(id, type, listener).start();
    }

}
