/*
 * A request that yields LoginData; GetLoginListener logs each success or failure at INFO level and
 * then passes it unchanged to the callback field.
 */
package app.user.request;

import android.util.Log;
import com.calnolor.wheatapp.component.api.cloudservice.bean.user.LoginData;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import app.util.Logger;

public class GetLoginReq extends BaseRequest<LoginData> {

    private static final String TAG = "GetLoginReq";

    /**
     * Must be set before a result arrives; the listener calls it without checking for null.
     */
    public RequestCallback<LoginData> callback;

    public class GetLoginListener implements ResultCallback<LoginData> {

        @Override
        public void onSuccess(LoginData respond) {
            // Only the fact of success is logged, never the LoginData itself.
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
