/*
 * Reports the result of a car request as a CarBean on success, or a message string on failure.
 */
package com.calnolor.AIConstructionSite.page.work.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CarBean;

import app.fragment.vm.VMListener;

public interface IGetCarCallback extends VMListener {
    void onCarSuccess(CarBean carBean);
    void onCarFail(String msg);
}
