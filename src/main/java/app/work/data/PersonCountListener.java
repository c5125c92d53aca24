/*
 * Passes a head count statistics response to the StatisticsHolder's callback: the whole bean on
 * success and the message on failure. No cast is needed, because StatisticsCallback declares these
 * methods.
 */
package app.work.data;

import app.data.request.base.RequestCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PersonCountBean;

/**
 * 人数统计
 */
public class PersonCountListener implements RequestCallback {


    public final StatisticsHolder holder;

    public PersonCountListener(StatisticsHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        PersonCountBean bean = (PersonCountBean) response;
        // Read fresh on each call, so the callback on the holder when the response arrives is the
        // one notified.
        StatisticsHolder.StatisticsCallback callback = this.holder.callback;
        if (callback != null && bean != null) {
            callback.onPersonCountSuccess(bean);
        }

    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        StatisticsHolder.StatisticsCallback callback = this.holder.callback;
        if (callback != null) {
            callback.onPersonCountFail(errorMsg);
        }
    }
}
