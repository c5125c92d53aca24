/*
 * Carries a cloud request for project status. ResponseListener casts the network result to
 * ProjectStatusBean and forwards it, or the failure's code and message, to the callback field if
 * one is set.
 */
package app.cloud.request;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ProjectStatusBean;

public class ProjectStatusRequest extends BaseRequest<ProjectStatusBean> {
    public RequestCallback<ProjectStatusBean> callback;

    @Override
    public String getTag() {
        return "GetProjectStatusReq";
    }

    public class ResponseListener implements ResultCallback {
        @Override
        public void onSuccess(Object object) {
            // Throws ClassCastException before the null check if another type is delivered.
            ProjectStatusBean status = (ProjectStatusBean) object;
            if (callback != null) {
                callback.onSuccess(status);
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
