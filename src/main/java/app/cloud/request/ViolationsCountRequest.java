/*
 * Carries a cloud request for a violations count. ResponseListener casts the network result to
 * ViolationsCountBean and forwards it, or the error code and message, to the callback field.
 */
package app.cloud.request;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ViolationsCountBean;

public class ViolationsCountRequest extends BaseRequest<ViolationsCountBean> {

    public RequestCallback<ViolationsCountBean> callback;

    @Override
    public String getTag() {
        return "GetViolationsCountReq";
    }

    public class ResponseListener implements ResultCallback {
        @Override
        public void onSuccess(Object object) {
            // Throws ClassCastException if the delivered object is of another type.
            ViolationsCountBean count = (ViolationsCountBean) object;
            if (callback != null) {
                callback.onSuccess(count);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            // Failures are passed on unchanged, with no logging in this class.
            if (callback != null) {
                callback.onFailure(errorCode, errorMsg);
            }
        }
    }
}
