/*
 * Carries a cloud request for enter-and-exit data. Its ResponseListener casts the network result
 * to EnterAndExitBean and passes it, or the error code and message, to the callback field.
 */
package app.cloud.request;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitBean;

public class EnterAndExitRequest extends BaseRequest<EnterAndExitBean> {

    public RequestCallback callback;

    @Override
    public String getTag() {
        return "GetEnterAndExitReq";
    }

    public class ResponseListener implements ResultCallback {
        @Override
        public void onSuccess(Object object) {
            // Throws ClassCastException if the network layer delivers any other type, before the
            // callback is reached.
            EnterAndExitBean bean = (EnterAndExitBean) object;
            if (callback != null) {
                callback.onSuccess(bean);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            if (callback != null) {
                callback.onFailure(errorCode, errorMsg);
            }
        }
    }
}
