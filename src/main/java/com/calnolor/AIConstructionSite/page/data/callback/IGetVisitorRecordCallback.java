/*
 * Callback for an entry and exit record request: success passes the whole response bean, and
 * failure passes a message.
 */
package com.calnolor.AIConstructionSite.page.data.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitBean;

import app.fragment.vm.VMListener;

public interface IGetVisitorRecordCallback extends VMListener {

    void onEnterSuccess(EnterAndExitBean enterAndExitBean);

    void onEnterFail(String msg);
}
