/*
 * Passes a project site statistics response to the StatisticsHolder's callback: the whole bean on
 * success and only the message on failure. A null bean on success is ignored.
 */
package app.work.data;

import app.data.request.base.RequestCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ProjectSiteBean;

/**
 * 项目工地统计
 */
public class ProjectSiteListener implements RequestCallback {
    public final StatisticsHolder holder;

    public ProjectSiteListener(StatisticsHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        ProjectSiteBean bean = (ProjectSiteBean) response;
        // Taken from the holder on each call, so it follows any later change to holder.callback.
        StatisticsHolder.StatisticsCallback callback = this.holder.callback;
        if (callback != null && bean != null) {
            callback.onProjectSiteSuccess(bean);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        StatisticsHolder.StatisticsCallback callback = this.holder.callback;
        if (callback != null) {
            callback.onProjectSiteFail(errorMsg);
        }
    }
}
