/*
 * Reports the result of a site request as a list of the nested
 * SiteBean.ResultBean.BuildingSiteListVosBean type on success, or a message on failure.
 */
package com.calnolor.AIConstructionSite.page.work.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.SiteBean;

import app.fragment.vm.VMListener;

import java.util.List;

public interface IGetSiteCallback extends VMListener {
    void onSiteSuccess(List<SiteBean.ResultBean.BuildingSiteListVosBean> siteBeans);
    void onSiteFail(String msg);
}
