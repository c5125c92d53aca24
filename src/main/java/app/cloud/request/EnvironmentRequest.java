/*
 * Carries a cloud request for environment data. The network layer calls ResponseListener, which
 * casts the result to EnvironmentBean and hands it, or the failure's code and message, to the
 * callback field if one is set.
 */
package app.cloud.request;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnvironmentBean;

public class EnvironmentRequest extends BaseRequest<EnvironmentBean> {
    public RequestCallback<EnvironmentBean> callback;

    @Override
    public String getTag() {
        return "GetEnvironmentReq";
    }

    /**
     * Reads callback when each response arrives, not when the listener is created.
     */
    public class ResponseListener implements ResultCallback {
        @Override
        public void onSuccess(Object object) {
            EnvironmentBean bean = (EnvironmentBean) object;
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
