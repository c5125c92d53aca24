/*
 * Carries a cloud request for a person count. ResponseListener casts the network result to
 * PersonCountBean and forwards it, or the failure's code and message, to the callback field.
 */
package app.cloud.request;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PersonCountBean;

public class PersonCountRequest extends BaseRequest<PersonCountBean> {

    /**
     * The listener reads this at each response, so it may be assigned after the request is built;
     * if it is null, the response is dropped.
     */
    public RequestCallback<PersonCountBean> callback;

    @Override
    public String getTag() {
        return "GetPersonCountReq";
    }

    public class ResponseListener implements ResultCallback {
        @Override
        public void onSuccess(Object object) {
            PersonCountBean bean = (PersonCountBean) object;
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
