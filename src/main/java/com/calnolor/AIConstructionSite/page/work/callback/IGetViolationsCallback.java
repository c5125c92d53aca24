/*
 * Reports the result of a violations-count request as a list of ViolationsCountBean.ResultBean
 * entries on success, or a message string on failure.
 */
package com.calnolor.AIConstructionSite.page.work.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ViolationsCountBean;

import app.fragment.vm.VMListener;

import java.util.List;

public interface IGetViolationsCallback extends VMListener {
    void onViolationsCountSuccess(List<ViolationsCountBean.ResultBean> attendanceBean);
    void onViolationsCountFail(String msg);
}
