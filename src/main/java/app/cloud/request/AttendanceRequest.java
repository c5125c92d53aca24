/*
 * Retrieves attendance data as an AttendanceBean. BaseRequest sends and cancels the call, and
 * AttendanceCallback passes its outcome to whatever RequestCallback is in the callback field.
 */
package app.cloud.request;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AttendanceBean;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;

/**
 * 获取考勤信息
 */
public class AttendanceRequest extends BaseRequest<AttendanceBean> {

    public RequestCallback<AttendanceBean> callback;

    /**
     * It reads the outer field on each event, so replacing callback between sending and completion
     * redirects the result to the new receiver.
     */
    public class AttendanceCallback implements ResultCallback<AttendanceBean> {
        @Override
        public void onSuccess(AttendanceBean object) {
            if (callback != null) {
                callback.onSuccess(object);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            if (callback != null) {
                callback.onFailure(errorCode, errorMsg);
            }
        }
    }

    @Override
    public String getTag() {
        return "GetAttendanceReq";
    }

}
