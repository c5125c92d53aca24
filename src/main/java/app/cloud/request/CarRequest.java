/*
 * Requests vehicle information as a CarBean. CarCallback, given to sendRequest as the
 * ResultCallback, passes each outcome to the public callback field.
 */
package app.cloud.request;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CarBean;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;

/**
 * 获取车辆信息
 */
public class CarRequest extends BaseRequest<CarBean> {

    public RequestCallback<CarBean> callback;

    /**
     * Each event checks callback at delivery time, so a null field discards the result instead of
     * throwing.
     */
    public class CarCallback implements ResultCallback<CarBean> {
        @Override
        public void onSuccess(CarBean object) {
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
        return "GetCarReq";
    }

}
