/*
 * Callback for a directory tree request: success delivers the list of site beans, and failure
 * carries no detail.
 */
package com.calnolor.AIConstructionSite.page.data.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DataTreeBean;

import app.fragment.vm.VMListener;

import java.util.List;

public interface IGetDataTreeCallback extends VMListener {


    void onGetDirectorySuccess(List<DataTreeBean.ResultBean.SitesBean> sitesBean);

    void onGetDirectoryFail();
}
