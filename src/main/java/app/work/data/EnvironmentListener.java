/*
 * Forwards an environment monitoring response to the page callback of the EnvironmentViewModel
 * given at construction. Success passes the whole bean, but only when the bean's result is
 * non-null, and otherwise nothing is sent. Failure passes the error message to onEnvironmentFail.
 */
package app.work.data;

import app.data.request.base.RequestCallback;
import app.work.viewmodel.EnvironmentViewModel;
import com.calnolor.AIConstructionSite.page.work.callback.IGetEnvironmentCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnvironmentBean;

public class EnvironmentListener implements RequestCallback {

    public final EnvironmentHolder.EnvironmentCallback callback;

    public EnvironmentListener(EnvironmentHolder holder, EnvironmentHolder.EnvironmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        EnvironmentBean bean = (EnvironmentBean) response;
        EnvironmentHolder.EnvironmentCallback environmentCallback = callback;
        if (environmentCallback != null && bean != null) {
            // The callback must be an EnvironmentViewModel for this cast to succeed. It is the
            // same view model whose page callback both methods use.
            EnvironmentViewModel viewModel = (EnvironmentViewModel) environmentCallback;
            if (viewModel.callback != null) {
                // A bean with a null result is dropped with no failure call, so the page receives
                // nothing.
                if (bean.getResult() != null) {
                    viewModel.callback.onEnvironmentSuccess(bean);
                }
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        if (callback != null) {
            IGetEnvironmentCallback environmentCallback
                    = ((EnvironmentViewModel) callback).callback;
            if (environmentCallback != null) {
                environmentCallback.onEnvironmentFail(errorMsg);
            }
        }
    }
}
