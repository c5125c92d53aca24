/*
 * Reports the result of an attendance request as an AttendanceBean on success; a failure carries
 * no message or cause.
 */
package com.calnolor.AIConstructionSite.page.work.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AttendanceBean;

import app.fragment.vm.VMListener;

public interface IGetAttendanceCallback extends VMListener {
    void onAttendanceSuccess(AttendanceBean attendanceBean);
    void onAttendanceFail();
}
