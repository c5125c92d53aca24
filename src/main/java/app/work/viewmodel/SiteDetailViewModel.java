/*
 * Receives site statistics from a StatisticsHolder built with this view model and forwards them to
 * the page callback. Camera online, person count and project site results, both success and
 * failure, are logged and then passed on when a callback is set. Violation counts are only logged.
 */
package app.work.viewmodel;

import android.util.Log;
import app.fragment.vm.ListenerProxyViewModel;
import app.util.Logger;
import app.work.data.StatisticsHolder;

import com.calnolor.AIConstructionSite.page.work.callback.IGetSiteDetailCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraOnlineBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PersonCountBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ProjectSiteBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ViolationsCountBean;

public class SiteDetailViewModel extends ListenerProxyViewModel implements StatisticsHolder.StatisticsCallback {

    public StatisticsHolder statisticsHolder = new StatisticsHolder(this);
    /**
     * May be null. Each forwarding method checks it first, so a result that arrives while it is
     * null is logged and then dropped.
     */
    public IGetSiteDetailCallback callback;

    @Override
    public void onCameraOnlineSuccess(CameraOnlineBean cameraOnlineBean) {
        Logger.log("SiteDetailViewModel", "onCameraOnlineSuccess ", Log.INFO);
        if (callback != null) {
            callback.onCameraOnlineSuccess(cameraOnlineBean);
        }
    }

    @Override
    public void onCameraOnlineFail(String msg) {
        Logger.log("SiteDetailViewModel", "onCameraOnlineFail ", Log.INFO);
        if (callback != null) {
            callback.onCameraOnlineFail(msg);
        }
    }

    /**
     * Violation counts stop here: only the log entry is written, and nothing reaches the page
     * callback.
     */
    @Override
    public void onViolationsCountSuccess(ViolationsCountBean violationsCountBean) {
        Logger.log("SiteDetailViewModel", "onViolationsCountSuccess ", Log.INFO);
    }

    @Override
    public void onViolationsCountFail(String msg) {
        Logger.log("SiteDetailViewModel", "onViolationsCountFail ", Log.INFO);
    }

    /**
     * Person count success and failure follow the camera online pattern: log, then forward if a
     * callback exists.
     */
    @Override
    public void onPersonCountSuccess(PersonCountBean personCountBean) {
        Logger.log("SiteDetailViewModel", "onPersonCountSuccess ", Log.INFO);
        if (callback != null) {
            callback.onPersonCountSuccess(personCountBean);
        }
    }

    @Override
    public void onPersonCountFail(String msg) {
        Logger.log("SiteDetailViewModel", "onPersonCountFail ", Log.INFO);
        if (callback != null) {
            callback.onPersonCountFail(msg);
        }
    }

    /**
     * Project site results are forwarded as whole beans, and a failure message is passed on as
     * received.
     */
    @Override
    public void onProjectSiteSuccess(ProjectSiteBean projectSiteBean) {
        Logger.log("SiteDetailViewModel", "onProjectSiteSuccess ", Log.INFO);
        if (callback != null){
            callback.onProjectSiteSuccess(projectSiteBean);
        }
    }

    @Override
    public void onProjectSiteFail(String msg) {
        Logger.log("SiteDetailViewModel", "onProjectSiteFail ", Log.INFO);
        if (callback != null){
            callback.onProjectSiteFail(msg);
        }
    }
}
