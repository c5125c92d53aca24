/*
 * Holds the statistics callback shared by four listeners: head count, project site, violation
 * count and camera online. Each listener calls one success and fail pair. Because the interface
 * declares these methods, listeners call it without casting.
 */
package app.work.data;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraOnlineBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PersonCountBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ProjectSiteBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ViolationsCountBean;

public class StatisticsHolder {

    /**
     * Public and mutable, and each listener reads it again for every response.
     */
    public StatisticsCallback callback;

    public interface StatisticsCallback {
        void onPersonCountSuccess(PersonCountBean bean);
        void onPersonCountFail(String msg);

        void onProjectSiteSuccess(ProjectSiteBean bean);
        void onProjectSiteFail(String msg);

        void onViolationsCountSuccess(ViolationsCountBean bean);
        void onViolationsCountFail(String msg);

        void onCameraOnlineSuccess(CameraOnlineBean bean);
        void onCameraOnlineFail(String msg);

    }

    public StatisticsHolder(StatisticsCallback callback) {
        this.callback = callback;
    }
}
