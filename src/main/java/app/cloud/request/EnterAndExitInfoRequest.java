/*
 * Carries a cloud request for enter-and-exit info. A ResponseListener receives the network result,
 * casts it to EnterAndExitInfoBean, and forwards it or the error to the callback field. Failures
 * are also logged at info level.
 */
package app.cloud.request;

import android.util.Log;
import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import app.util.Logger;
import app.util.StringConcat;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitInfoBean;

public class EnterAndExitInfoRequest extends BaseRequest<EnterAndExitInfoBean> {
    public RequestCallback<EnterAndExitInfoBean> callback;

    @Override
    public String getTag() {
        return "GetEnterAndExitInfoReq";
    }

    /**
     * This is an inner class, not a static one, so it reads the enclosing request's callback when
     * each response arrives. A callback set after the listener is made still gets the result.
     */
    public class ResponseListener implements ResultCallback {
        @Override
        public void onSuccess(Object object) {
            EnterAndExitInfoBean info = (EnterAndExitInfoBean) object;
            if (callback != null) {
                callback.onSuccess(info);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            Logger.log("GetEnterAndExitInfoReq", StringConcat.concat("onFailed errorCode:", errorCode, ", errorMsg:", errorMsg), Log.INFO);
            if (callback != null) {
                callback.onFailure(errorCode, errorMsg);
            }
        }
    }
}
