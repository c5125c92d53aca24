/*
 * Carries a cloud request for personnel data. ResponseListener casts the network result to
 * PersonnelBean and passes it, or the error code and message, to the callback field.
 */
package app.cloud.request;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PersonnelBean;

public class PersonnelRequest extends BaseRequest<PersonnelBean> {
    public RequestCallback<PersonnelBean> callback;

    @Override
    public String getTag() {
        return "GetPersonnelReq";
    }

    public class ResponseListener implements ResultCallback {
        @Override
        public void onSuccess(Object object) {
            // A result of another type raises ClassCastException here.
            PersonnelBean bean = (PersonnelBean) object;
            if (callback != null) {
                callback.onSuccess(bean);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            // Failures are forwarded unchanged, without logging.
            if (callback != null) {
                callback.onFailure(errorCode, errorMsg);
            }
        }
    }
}
