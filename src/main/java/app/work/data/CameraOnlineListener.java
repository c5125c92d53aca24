/*
 * Reports a camera online statistics response to the StatisticsHolder's callback and calls its
 * interface methods directly, with no cast. A null bean means the success is dropped silently, and
 * failure passes only the message.
 */
package app.work.data;

import app.data.request.base.RequestCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraOnlineBean;

/**
 * 摄像头信息统计
 */
public class CameraOnlineListener implements RequestCallback {

    public final StatisticsHolder holder;

    public CameraOnlineListener(StatisticsHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        CameraOnlineBean bean = (CameraOnlineBean) response;
        // Read from the holder on each response, so it is whatever callback the holder has at that
        // moment.
        StatisticsHolder.StatisticsCallback callback = this.holder.callback;
        if (callback != null && bean != null) {
            callback.onCameraOnlineSuccess(bean);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        StatisticsHolder.StatisticsCallback callback = this.holder.callback;
        if (callback != null) {
            callback.onCameraOnlineFail(errorMsg);

        }
    }
}
