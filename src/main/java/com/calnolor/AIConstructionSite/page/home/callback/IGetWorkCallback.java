/*
 * Delivers a fetched list of WorkDisplayBean items, or a failure message; the success parameter is
 * named after its element type.
 */
package com.calnolor.AIConstructionSite.page.home.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.WorkDisplayBean;

import app.fragment.vm.VMListener;

import java.util.List;

public interface IGetWorkCallback extends VMListener {

    void onPermListSuccess(List<WorkDisplayBean> WorkDisplayBean);

    void onPermListFail(String message);
}
