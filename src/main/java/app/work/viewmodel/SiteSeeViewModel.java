/*
 * Pairs a SiteSeeHolder, built with this view model as its callback, with a page callback field
 * that callers assign.
 */
package app.work.viewmodel;

import app.fragment.vm.ListenerProxyViewModel;
import app.work.data.SiteSeeHolder;

import com.calnolor.AIConstructionSite.page.work.callback.IGetSiteSeeCallback;

public class SiteSeeViewModel extends ListenerProxyViewModel implements SiteSeeHolder.SiteSeeCallback {

    public SiteSeeHolder siteSeeHolder = new SiteSeeHolder(this);
    public IGetSiteSeeCallback callback;

}
