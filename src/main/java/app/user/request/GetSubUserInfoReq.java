/*
 * A request that yields SubUserInfo; GetSubUserInfoListener logs each outcome at INFO level with
 * TAG and then forwards it unchanged to the callback field.
 */
package app.user.request;

import android.util.Log;
import com.calnolor.wheatapp.component.api.cloudservice.bean.user.SubUserInfo;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import app.util.Logger;

public class GetSubUserInfoReq extends BaseRequest<SubUserInfo> {
    private static final String TAG = "GetLoginUserInfoReq";

    /**
     * Must be assigned before a result comes back, since the listener calls it without a null
     * check.
     */
    public RequestCallback<SubUserInfo> callback;

    /**
     * An inner class bound to its enclosing request, whose callback it calls.
     */
    public class GetSubUserInfoListener implements ResultCallback<SubUserInfo> {

        @Override
        public void onSuccess(SubUserInfo respond) {
            Logger.log(TAG, "onSuccess respond:", Log.INFO);
            callback.onSuccess(respond);
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            Logger.log(TAG, "onFailed errorCode:" + errorCode + ", errorMsg:" + errorMsg, Log.INFO);
            callback.onFailure(errorCode, errorMsg);
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
