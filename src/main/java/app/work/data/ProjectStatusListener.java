/*
 * Sends a project status response to the page callback of a SiteSeeViewModel, reached through a
 * shared SiteSeeHolder. Success forwards bean.getResult() rather than the bean. It is dropped when
 * the bean, the result, the holder's callback or the page callback is null. Failure forwards the
 * message.
 */
package app.work.data;

import app.data.request.base.RequestCallback;
import app.work.viewmodel.SiteSeeViewModel;
import com.calnolor.AIConstructionSite.page.work.callback.IGetSiteSeeCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ProjectStatusBean;

/**
 * 项目状态
 */
public class ProjectStatusListener implements RequestCallback {
    public final SiteSeeHolder holder;

    public ProjectStatusListener(SiteSeeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        ProjectStatusBean bean = (ProjectStatusBean) response;
        SiteSeeHolder.SiteSeeCallback callback = this.holder.callback;
        if (callback != null && bean != null) {
            // The holder's callback must be a SiteSeeViewModel, or this cast throws
            // ClassCastException.
            SiteSeeViewModel viewModel = (SiteSeeViewModel) callback;
            if (viewModel.callback != null && bean.getResult() != null) {
                viewModel.callback.onProjectStatusSuccess(bean.getResult());
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        SiteSeeHolder.SiteSeeCallback callback = this.holder.callback;
        if (callback != null) {
            IGetSiteSeeCallback seeCallback
                    = ((SiteSeeViewModel) callback).callback;
            if (seeCallback != null) {
                seeCallback.onProjectStatusFail(errorMsg);
            }
        }
    }
}
