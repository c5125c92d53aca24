/*
 * Carries a cloud request for site data. ResponseListener casts the network result to SiteBean and
 * forwards it, or the error code and message, to the callback field.
 */
package app.cloud.request;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.SiteBean;

public class SiteRequest extends BaseRequest<SiteBean> {
    /**
     * The inner listener reads this at each response; if it is left null, results are discarded.
     */
    public RequestCallback<SiteBean> callback;

    @Override
    public String getTag() {
        return "GetSiteReq";
    }

    public class ResponseListener implements ResultCallback {
        @Override
        public void onSuccess(Object object) {
            SiteBean bean = (SiteBean) object;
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
