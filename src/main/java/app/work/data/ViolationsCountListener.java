/*
 * Passes a violation count statistics response to the StatisticsHolder's callback: the whole bean
 * on success and only the message on failure. A null bean or a null callback means no call is
 * made.
 */
package app.work.data;

import app.data.request.base.RequestCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ViolationsCountBean;

/**
 * 违规数量统计
 */
public class ViolationsCountListener implements RequestCallback {

    public final StatisticsHolder holder;

    public ViolationsCountListener(StatisticsHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        ViolationsCountBean bean = (ViolationsCountBean) response;
        // Read when the response arrives, so it is the holder's callback at that time.
        StatisticsHolder.StatisticsCallback callback = this.holder.callback;
        if (callback != null && bean != null) {
            callback.onViolationsCountSuccess(bean);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        StatisticsHolder.StatisticsCallback callback = this.holder.callback;
        if (callback != null) {
            callback.onViolationsCountFail(errorMsg);
        }
    }
}
