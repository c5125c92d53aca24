/*
 * Gathers the sites from every result group of a site response into the holder's list. It then
 * passes that list to the page callback of the SiteViewModel given at construction. Failure
 * forwards only the message.
 */
package app.work.data;

import app.data.request.base.RequestCallback;
import app.work.viewmodel.SiteViewModel;
import com.calnolor.AIConstructionSite.page.work.callback.IGetSiteCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.SiteBean;

import java.util.List;

public class SiteListener implements RequestCallback {

    public final SiteHolder holder;
    public final SiteHolder.SiteCallback callback;

    public SiteListener(SiteHolder holder, SiteHolder.SiteCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        SiteBean content = (SiteBean) response;
        if (callback != null && content != null) {
            if (content.getResult() != null) {
                for (SiteBean.ResultBean bean : content.getResult()) {
                    // Each result group must carry a non-null site list, because the list is
                    // iterated directly.
                    for (SiteBean.ResultBean.BuildingSiteListVosBean vos : bean.getBuildingSiteListVos()) {
                        // Appends without clearing, so two groups of 2 and 3 sites give 5 entries,
                        // and a second success adds 5 more for a total of 10.
                        holder.sites.add(vos);
                    }
                }
                SiteHolder.SiteCallback callback1 = callback;
                List<SiteBean.ResultBean.BuildingSiteListVosBean> list = holder.sites;

                // Must be a SiteViewModel for this cast to succeed.
                IGetSiteCallback siteCallback = ((SiteViewModel) callback1).callback;
                if (siteCallback != null) {
                    // The page receives the holder's own list rather than a copy, so later appends
                    // show up in what the page holds.
                    siteCallback.onSiteSuccess(list);
                }
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        SiteHolder.SiteCallback siteCallback = callback;
        if (siteCallback != null) {
            IGetSiteCallback pageCallback = ((SiteViewModel) siteCallback).callback;
            if (pageCallback != null) {
                pageCallback.onSiteFail(errorMsg);
            }
        }
    }
}
