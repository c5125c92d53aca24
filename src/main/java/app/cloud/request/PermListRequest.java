/*
 * Carries a cloud request for a permission list. ResponseListener casts the network result to
 * PermListBean and passes it, or the error code and message, to the callback field when that field
 * is non-null.
 */
package app.cloud.request;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PermListBean;

public class PermListRequest extends BaseRequest<PermListBean> {
    public RequestCallback callback;

    @Override
    public String getTag() {
        return "GetPermListReq";
    }

    public class ResponseListener implements ResultCallback {
        @Override
        public void onSuccess(Object object) {
            // The cast fails with ClassCastException if any other type arrives.
            PermListBean bean = (PermListBean) object;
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
