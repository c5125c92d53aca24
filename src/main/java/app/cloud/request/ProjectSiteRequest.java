/*
 * Carries a cloud request for project site data. ResponseListener casts the network result to
 * ProjectSiteBean and forwards it, or the error code and message, to the callback field.
 */
package app.cloud.request;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ProjectSiteBean;

public class ProjectSiteRequest extends BaseRequest<ProjectSiteBean> {
    public RequestCallback<ProjectSiteBean> callback;

    @Override
    public String getTag() {
        return "GetProjectSiteReq";
    }

    public class ResponseListener implements ResultCallback {
        @Override
        public void onSuccess(Object object) {
            ProjectSiteBean bean = (ProjectSiteBean) object;
            // If callback is left null, the response is received and quietly discarded.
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
