/*
 * Callback for an entry and exit detail request: success passes the result bean, and failure
 * passes a message string.
 */
package com.calnolor.AIConstructionSite.page.data.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitInfoBean;

import app.fragment.vm.VMListener;

public interface IGetVisitorDetailCallback extends VMListener {

    void onEnterInfoSuccess(EnterAndExitInfoBean.ResultBean resultsBean);

    void onEnterInfoFail (String msg);
}
