/*
 * Sends one Base64-encoded image string and expects a CameraPersonInfo result through the
 * callback. onStart wraps imageBase64 in a GetPictureFigureEvent, logs an INFO line and sends the
 * event through a new PictureFigureRequest that carries the callback.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import android.util.Log;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraPersonInfo;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetPictureFigureEvent;

import app.util.Logger;
import app.cloud.request.PictureFigureRequest;
import app.data.request.base.RequestCallback;

public class GetPictureFigureTask extends BaseTask {

    public static final String TAG = "GetPictureFigureTask";
    /**
     * The whole encoded image is kept in this public field for as long as the task object is
     * referenced.
     */
    public String imageBase64;
    public RequestCallback<CameraPersonInfo> callback;

    public GetPictureFigureTask(String imageBase64,  RequestCallback<CameraPersonInfo> callback) {
        this.imageBase64=imageBase64;
        this.callback=callback;

    }

    @Override
    public void onStart() {

        GetPictureFigureEvent getPictureFigureEvent=new GetPictureFigureEvent();
        getPictureFigureEvent.setImageBase64(imageBase64);

        PictureFigureRequest pictureFigureReq = new PictureFigureRequest();
        Logger.log("GetPictureFigureReq","request",Log.INFO);
        // Assigned before sendRequest so the request holds its receiver before the send starts.
        pictureFigureReq.callback = callback;
        pictureFigureReq.sendRequest(getPictureFigureEvent,pictureFigureReq.new ResponseListener());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
