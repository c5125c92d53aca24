/*
 * Takes the violation count results from a StatisticsHolder built with this view model and passes
 * them to the page callback. The other statistics events of the shared callback interface are
 * received and ignored.
 */
package app.work.viewmodel;

import app.fragment.vm.ListenerProxyViewModel;
import app.work.data.StatisticsHolder;

import com.calnolor.AIConstructionSite.page.work.callback.IGetViolationsCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraOnlineBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PersonCountBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ProjectSiteBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ViolationsCountBean;

public class ViolationsViewModel extends ListenerProxyViewModel implements StatisticsHolder.StatisticsCallback {

    public StatisticsHolder statisticsHolder = new StatisticsHolder(this);
    /**
     * Null until a page assigns it. Both violation handlers check it before calling.
     */
    public IGetViolationsCallback callback;

    @Override
    public void onViolationsCountSuccess(ViolationsCountBean violationsCountBean) {
        if (callback != null) {
            // A success whose result is null is dropped, so the page gets neither a success call
            // nor a failure call.
            if (violationsCountBean.getResult() != null) {
                callback.onViolationsCountSuccess(violationsCountBean.getResult());
            }

        }
    }

    @Override
    public void onViolationsCountFail(String msg) {
        if (callback != null) {
            callback.onViolationsCountFail(msg);
        }
    }

    /**
     * Camera online, project site and person count events are ignored here, because this view
     * model reports only violation counts.
     */
    @Override
    public void onCameraOnlineSuccess(CameraOnlineBean cameraOnlineBean) {
    }

    @Override
    public void onCameraOnlineFail(String msg) {
    }

    @Override
    public void onProjectSiteSuccess(ProjectSiteBean projectSiteBean) {
    }

    @Override
    public void onProjectSiteFail(String msg) {
    }

    @Override
    public void onPersonCountSuccess(PersonCountBean personCountBean) {
    }

    @Override
    public void onPersonCountFail(String msg) {
    }
}
