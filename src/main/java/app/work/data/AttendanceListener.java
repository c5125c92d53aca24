/*
 * Forwards the outcome of an attendance request to the page callback of the AttendanceViewModel
 * given at construction. Each outcome is logged at info level under the AttendanceViewModel tag.
 * Success passes the whole AttendanceBean. Failure drops the error code and message and calls
 * onAttendanceFail with no arguments.
 */
package app.work.data;

import android.util.Log;
import app.util.Logger;
import app.data.request.base.RequestCallback;
import app.work.viewmodel.AttendanceViewModel;
import com.calnolor.AIConstructionSite.page.work.callback.IGetAttendanceCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AttendanceBean;

public class AttendanceListener implements RequestCallback {
    /**
     * Set at construction and expected to be an AttendanceViewModel, since both methods cast it.
     */
    public final AttendanceHolder.AttendanceCallback callback;

    public AttendanceListener(AttendanceHolder holder, AttendanceHolder.AttendanceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        AttendanceBean bean = (AttendanceBean) response;
        if (bean == null) {
            return;
        }
        AttendanceHolder.AttendanceCallback callback = this.callback;
        if (callback == null) {
            return;
        }
        AttendanceViewModel viewModel = (AttendanceViewModel) callback;
        // Logging happens after the null checks, so a null bean or a null callback leaves no log
        // line.
        Logger.log("AttendanceViewModel", "onAttendanceSuccess " + bean.toString(), Log.INFO);
        IGetAttendanceCallback pageCallback = viewModel.callback;
        if (pageCallback != null) {
            pageCallback.onAttendanceSuccess(bean);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        AttendanceHolder.AttendanceCallback callback = this.callback;
        if (callback == null) {
            return;
        }
        AttendanceViewModel viewModel = (AttendanceViewModel) callback;
        // The message appears only in this log line, because the page callback receives nothing.
        Logger.log("AttendanceViewModel", "onAttendanceFail " + errorMsg, Log.INFO);
        IGetAttendanceCallback pageCallback = viewModel.callback;
        if (pageCallback != null) {
            pageCallback.onAttendanceFail();
        }
    }
}
