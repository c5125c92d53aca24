/*
 * Reports the outcome of an alarm-list request: an AlarmListBean on success, and a failure with no
 * message.
 */
package com.calnolor.AIConstructionSite.page.work.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmListBean;

import app.fragment.vm.VMListener;

public interface IGetAlarmCallback extends VMListener {
    void onAlarmSuccess(AlarmListBean alarmListBean);
    void onAlarmFail();
}
