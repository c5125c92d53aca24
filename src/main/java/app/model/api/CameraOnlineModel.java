package app.model.api;

import com.calnolor.wheat.component.framework.mvvm.model.IBaseTask;

import app.data.request.base.RequestCallback;

import java.util.Map;

/**
 * The content model the content service hands out: each call starts its task at once and
 * returns it; results arrive through the callback.
 */
public interface CameraOnlineModel {

    IBaseTask getCameraOnline(String buildId, RequestCallback listener);

    IBaseTask getDataTree(String level, RequestCallback listener);

    IBaseTask getEnterAndExit(Map<String, Object> map, RequestCallback listener);

    IBaseTask getPictureFigure(String imageBase64, RequestCallback listener);

    IBaseTask getFigureInfoById(String deviceId, String channelId, String figureId, RequestCallback listener);
}
