/*
 * A request that yields UserInfo; GetLoginUserInfoListener logs each outcome at INFO level and
 * forwards it unchanged to the callback field.
 */
package app.user.request;

import android.util.Log;
import com.calnolor.wheatapp.component.api.cloudservice.bean.user.UserInfo;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import app.util.Logger;

public class GetLoginUserInfoReq extends BaseRequest<UserInfo> {

    private static final String TAG = "GetLoginUserInfoReq";

    /**
     * Must be assigned before delivery; the listener dereferences it directly, so null there
     * throws NullPointerException.
     */
    public RequestCallback<UserInfo> callback;

    /**
     * Non-static, so it is created from a request instance and reports to that instance's
     * callback.
     */
    public class GetLoginUserInfoListener implements ResultCallback<UserInfo> {

        @Override
        public void onSuccess(UserInfo respond) {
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
