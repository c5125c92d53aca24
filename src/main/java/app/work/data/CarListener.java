/*
 * Forwards the result of a vehicle request to the page callback of the CarViewModel passed in.
 * Success sends the whole CarBean and failure sends the error message. Nothing is delivered when
 * the bean, the view model or its page callback is null.
 */
package app.work.data;

import app.data.request.base.RequestCallback;
import app.work.viewmodel.CarViewModel;
import com.calnolor.AIConstructionSite.page.work.callback.IGetCarCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CarBean;

/**
 * 车辆信息回调
 */
public class CarListener implements RequestCallback {

    /**
     * Must be a CarViewModel, since both methods cast it to reach the page callback.
     */
    public final CarHolder.CarCallback callback;

    public CarListener(CarHolder holder, CarHolder.CarCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        CarBean bean = (CarBean) response;
        if (bean == null) {
            return;
        }
        CarHolder.CarCallback callback = this.callback;
        if (callback == null) {
            return;
        }
        IGetCarCallback pageCallback = ((CarViewModel) callback).callback;
        if (null != pageCallback) {
            pageCallback.onCarSuccess(bean);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        CarHolder.CarCallback callback = this.callback;
        if (callback == null) {
            return;
        }
        IGetCarCallback pageCallback = ((CarViewModel) callback).callback;
        if (null != pageCallback) {
            pageCallback.onCarFail(errorMsg);
        }
    }
}
