/*
 * Declares the listener through which alarm detail results arrive: a result bean on success, and a
 * message string on failure.
 */
package com.calnolor.AIConstructionSite.page.alarm.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmInfoBean;

import app.fragment.vm.VMListener;

public interface IGetAlarmInfoCallback extends VMListener {
    void onAlarmInfoSuccess(AlarmInfoBean.ResultBean resultBean);
    void onAlarmInfoFail(String message);
}
