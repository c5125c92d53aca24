package app.work.data;

import app.data.request.base.RequestCallback;
import app.work.viewmodel.CarViewModel;
import com.calnolor.AIConstructionSite.page.work.callback.IGetCarCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CarBean;

/**
 * 车辆信息回调
 */
public class CarListener implements RequestCallback {

    public final CarHolder.CarCallback callback;

    public CarListener(CarHolder holder, CarHolder.CarCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        CarBean bean = (CarBean) response;
        // A null body reports neither success nor failure.
        if (bean == null) {
            return;
        }
        CarHolder.CarCallback callback = this.callback;
        if (callback == null) {
            return;
        }
        // Must be a CarViewModel; the empty marker interface forces this cast.
        IGetCarCallback callback1 = ((CarViewModel) callback).callback;
        if (null != callback1) {
            callback1.onCarSuccess(bean);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        CarHolder.CarCallback callback = this.callback;
        if (callback == null) {
            return;
        }
        IGetCarCallback callback1 = ((CarViewModel) callback).callback;
        if (null != callback1) {
            // Unlike the success path, failure forwards the server message text.
            callback1.onCarFail(errorMsg);
        }
    }
}
