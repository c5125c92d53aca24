/*
 * Implements CameraOnlineModel by building one task per call, starting it at once and returning
 * it. Results reach the given callback. Every method except getCameraOnline uses started, while
 * getCameraOnline starts its task inline with the same effect.
 */
package app.model.impl;

import com.calnolor.AIConstructionSite.model.content.impl.task.GetCameraOnlineTask;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetDataTreeTask;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetEnterAndExitTask;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetFigureInfoByIdTask;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetPictureFigureTask;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheat.component.framework.mvvm.model.IBaseTask;

import app.data.request.base.RequestCallback;
import app.model.api.CameraOnlineModel;

import java.util.Map;

public class CameraOnlineModelImpl implements CameraOnlineModel {

    /**
     * The value received here goes straight to GetCameraOnlineTask as its first argument.
     */
    public IBaseTask getCameraOnline(String deviceId, RequestCallback listener) {
        BaseTask task = new GetCameraOnlineTask(deviceId, listener);
        task.start();
        return task;
    }

    /** The site tree at the given depth (GetDataTreeTask), read whole as DataTreeBean. */
    public IBaseTask getDataTree(String level, RequestCallback listener) {
        // The task's first argument is always the empty string here; only level and the callback
        // vary between calls.
        return started(new GetDataTreeTask("", level, listener));
    }

    public IBaseTask getEnterAndExit(Map<String, Object> map, RequestCallback listener) {
        return started(new GetEnterAndExitTask(map, listener));
    }

    public IBaseTask getPictureFigure(String imageBase64, RequestCallback listener) {
        return started(new GetPictureFigureTask(imageBase64, listener));
    }

    public IBaseTask getFigureInfoById(String deviceId, String channelId, String figureId, RequestCallback listener) {
        return started(new GetFigureInfoByIdTask(deviceId, channelId, figureId, listener));
    }

    /**
     * Starts the task before handing it back, so a returned task has already begun and the caller
     * must not start it again.
     */
    private static IBaseTask started(BaseTask task) {
        task.start();
        return task;
    }
}
