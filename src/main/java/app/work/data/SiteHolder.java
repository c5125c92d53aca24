/*
 * Owns the site list that SiteListener appends to and hands to the page. Also holds the marker
 * interface that is cast to SiteViewModel.
 */
package app.work.data;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.SiteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 工地
 */
public class SiteHolder {

    public List<SiteBean.ResultBean.BuildingSiteListVosBean> sites;

    public interface SiteCallback {

    }

    public SiteHolder() {
        sites = new ArrayList<>();
    }

}
