/*
 * Holds an AttendanceHolder and a page callback field that callers set. The holder is built with
 * no reference back to this view model.
 */
package app.work.viewmodel;

import app.fragment.vm.ListenerProxyViewModel;
import app.work.data.AttendanceHolder;

import com.calnolor.AIConstructionSite.page.work.callback.IGetAttendanceCallback;

/**
 * 考勤
 */
public class AttendanceViewModel extends ListenerProxyViewModel implements AttendanceHolder.AttendanceCallback {

    public AttendanceHolder attendanceHolder = new AttendanceHolder();
    public IGetAttendanceCallback callback;

}
