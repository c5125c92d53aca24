/*
 * Declares the listener for alarm list loads: the whole list bean on success, and a failure call
 * that carries no detail.
 */
package com.calnolor.AIConstructionSite.page.alarm.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmListBean;

import app.fragment.vm.VMListener;

public interface IGetAlarmTypeCallback extends VMListener {
    void onAlarmSuccess(AlarmListBean alarmListBean);
    void onAlarmFail();
}
