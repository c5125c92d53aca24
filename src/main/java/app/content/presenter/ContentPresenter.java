/*
 * Fetches the content-page data (entry and exit records, camera online counts, violation counts)
 * and hands each result to the ContentView held in view. Each request has a success and a failure
 * method on ContentView. Every callback checks view for null at delivery, so clearing view drops
 * late results. Entry records and camera counts go through the content model obtained from
 * ServiceHolder, while violation counts run as a separate task.
 */
package app.content.presenter;

import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetViolationsCountTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraOnlineBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ViolationsCountBean;

import app.model.api.CameraOnlineModel;
import app.data.request.base.RequestCallback;
import app.service.ServiceHolder;

import java.util.Map;

public class ContentPresenter {

    /**
     * Public and mutable; the callbacks read it when a result arrives, not when the request
     * starts.
     */
    public ContentView view;

    public ContentPresenter(ContentView view) {
        this.view = view;
    }

    public void loadEnterAndExit(Map<String, Object> map){
        IContentService contentService = ServiceHolder.getService(IContentService.class);
        CameraOnlineModel contentModel = contentService.getContentModel();
        // The query map is passed through unchanged; a success with a null bean reaches neither
        // view method.
        contentModel.getEnterAndExit(map, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                EnterAndExitBean bean = (EnterAndExitBean)data;
                if (bean != null && view != null) {
                    view.onEnterSuccess(bean);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (view != null) {
                    view.onEnterFail(msg);
                }
            }
        });
    }

    /**
     * Camera online/offline/total counts of one site; the result reaches the view through
     * CameraOnlineCallback.
     */
    public void getCameraOnlineData(String buildId) {
        IContentService contentService = ServiceHolder.getService(IContentService.class);
        contentService.getContentModel().getCameraOnline(buildId, new CameraOnlineCallback(this));
    }

    /**
     * Violation counts per alarm type of one site from startDate to endDate (yyyy-MM-dd); the
     * result reaches the view through ViolationsCallback.
     */
    public void getViolations(String buildId, String startDate, String endDate) {
        // Each call starts a new task, so repeated calls run independent requests.
        new GetViolationsCountTask(buildId, startDate, endDate, new ViolationsCallback(this)).start();
    }

    public interface ContentView {
        void onViolationsCountSuccess(ViolationsCountBean data);
        void onViolationsCountFail(String message);
        void onCameraOnlineSuccess(CameraOnlineBean cameraOnlineBean);
        void onCameraOnlineFail(String message);
        void onEnterSuccess(EnterAndExitBean data);
        void onEnterFail(String message);
    }
}
