/*
 * Requests a data tree as a DataTreeBean. DataTreeCallback logs failures and then forwards both
 * outcomes to the callback field, and BaseRequest provides sendRequest and cancel.
 */
package app.cloud.request;

import android.util.Log;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DataTreeBean;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import app.util.Logger;

/**
 * 获取数据树
 */
public class DataTreeRequest extends BaseRequest<DataTreeBean> {

    public RequestCallback<DataTreeBean> callback;

    public class DataTreeCallback implements ResultCallback<DataTreeBean> {
        @Override
        public void onSuccess(DataTreeBean object) {
            if (callback != null) {
                callback.onSuccess(object);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            // The log uses the same tag getTag returns, so this failure line and BaseRequest's
            // cancel message appear under one tag. The log happens whether or not callback is
            // null.
            Logger.log("GetDirectoryTreeReq", "onFailed errorCode:" + errorCode + ", errorMsg:" + errorMsg, Log.INFO);
            if (callback != null) {
                callback.onFailure(errorCode, errorMsg);
            }
        }
    }

    @Override
    public String getTag() {
        return "GetDirectoryTreeReq";
    }

}
