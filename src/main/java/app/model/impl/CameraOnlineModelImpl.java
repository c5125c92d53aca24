package app.model.impl;

import com.calnolor.AIConstructionSite.model.content.impl.task.GetCameraOnlineTask;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheat.component.framework.mvvm.model.IBaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraOnlineBean;

import app.data.request.base.RequestCallback;
import app.model.api.CameraOnlineModel;

public class CameraOnlineModelImpl implements CameraOnlineModel {

    /**
     * Starts the task before returning, so the returned handle is already started. Results arrive
     * through listener.
     */
    public IBaseTask fetchCameraOnline(String deviceId, RequestCallback<CameraOnlineBean> listener) {
        BaseTask task = new GetCameraOnlineTask(deviceId, listener);
        task.start();
        return task;
    }

}
