/*
 * Fetches figure information for one figure on a device channel. onStart packs deviceId, channelId
 * and figureId into a GetFigureInfoByIdEvent, logs an INFO line, attaches the stored callback to a
 * new FigureInfoByIdRequest and sends the event. Each onStart call builds its own request, and
 * none is kept on the task, so the task holds no handle to the request once it is sent.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import android.util.Log;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.FigureInfo;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetFigureInfoByIdEvent;

import app.util.Logger;
import app.cloud.request.FigureInfoByIdRequest;
import app.data.request.base.RequestCallback;

public class GetFigureInfoByIdTask extends BaseTask {

    public static final String TAG = "GetFigureInfoByIdTask";
    public String deviceId;
    public String channelId;
    public String figureId;
    public RequestCallback<FigureInfo> callback;

    public GetFigureInfoByIdTask(String deviceId, String channelId,String  figureId,  RequestCallback<FigureInfo> callback) {
        this.deviceId=deviceId;
        this.channelId=channelId;
        this.figureId=figureId;
        this.callback=callback;

    }

    @Override
    public void onStart() {

        GetFigureInfoByIdEvent getFigureInfoByIdEvent=new GetFigureInfoByIdEvent();
        getFigureInfoByIdEvent.setChannelId(channelId);
        getFigureInfoByIdEvent.setDeviceId(deviceId);
        getFigureInfoByIdEvent.setFigureId(figureId);

        FigureInfoByIdRequest figureInfoByIdReq = new FigureInfoByIdRequest();
        Logger.log("GetFigureInfoByIdReq","request",Log.INFO);
        // Set before sendRequest so the request already holds the FigureInfo receiver when the
        // send begins.
        figureInfoByIdReq.callback = callback;
        figureInfoByIdReq.sendRequest(getFigureInfoByIdEvent,figureInfoByIdReq.new ResponseListener());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
