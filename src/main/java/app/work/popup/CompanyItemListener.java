/*
 * Handles a tap on a first-level company row by filling the popup's second-level list with that
 * company's sites. Each new site adapter gets a SiteItemListener bound to the same popup and site
 * list, so the next tap continues the drill-down, and the popup stays open.
 */
package app.work.popup;

import android.util.Log;
import app.site.adapter.SiteSearchAdapter;
import app.util.Logger;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.CompaniesBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.SitesBean;

import java.util.List;

public class CompanyItemListener implements CustomPopupWindow.OnItemClickListener {

    public final CustomPopupWindow popup;
    public final List companies;

    public CompanyItemListener(CustomPopupWindow popup, List companies) {
        this.popup = popup;
        this.companies = companies;
    }

    @Override
    public void onItemClick(final String data, final int position) {
        Logger.log("CustomPopUp", "onClick " + position + "//" + data, Log.INFO);
        // A null entry at the tapped position is ignored, and the second list keeps what it showed
        // before.
        if (companies.get(position) == null) {
            return;
        }
        // 根据选中的上级单位展示项目部
        if (((CompaniesBean) companies.get(position)).getSites() != null) {
            // When the company has no sites, this block is skipped and the second list keeps its
            // previous adapter.
            List<SitesBean> sites = ((CompaniesBean) companies.get(position)).getSites();
            SiteSearchAdapter adapter = new SiteSearchAdapter();
            adapter.listener = new SiteItemListener(popup, sites);
            adapter.sites.clear();
            adapter.sites.addAll(sites);
            popup.level2List.setAdapter(adapter);
        }

    }

}
