/*
 * Connects a daily-video request to its page. On success it passes the result, and on failure only
 * a fail signal, to the view model's callback as read at response time. It does nothing if that
 * callback is null.
 */
package app.monitor.viewmodel;

import com.calnolor.AIConstructionSite.page.monitor.callback.IGetDailyVideoListCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DailyVideoListInfoBean;

import app.data.request.base.RequestCallback;

public class DailyVideoListCallback implements RequestCallback<DailyVideoListInfoBean> {

    public final DailyVideoListViewModel viewModel;

    public DailyVideoListCallback(DailyVideoListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(DailyVideoListInfoBean data) {

        // Read from the view model on each response, so the page current at that moment is the one
        // told.
        IGetDailyVideoListCallback callback = viewModel.callback;
        if (callback != null) {
            callback.onDailyVideoListSuccess(data);
        }
    }

    @Override
    public void onFailure(int code, String error) {
        IGetDailyVideoListCallback callback = viewModel.callback;
        if (callback != null) {
            // The code and error text are dropped here.
            callback.onDailyVideoListFail();
        }
    }
}
