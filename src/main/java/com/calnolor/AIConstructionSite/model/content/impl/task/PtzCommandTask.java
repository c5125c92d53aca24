/*
 * Sends a ptz command to one device channel. onStart puts deviceId, channelId and ptzCommand on a
 * PtzCommandEvent and sends the event through a PtzCommandRequest kept in req, with a String
 * callback for the reply. cancel calls the base cancel, then cancels and clears req.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import android.util.Log;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.PtzCommandEvent;

import app.util.Logger;
import app.data.request.base.RequestCallback;
import app.cloud.request.PtzCommandRequest;

public class PtzCommandTask extends BaseTask {

    public static final String TAG = "PtzCommandTask";
    public String deviceId;
    public String channelId;
    public String ptzCommand;
    public RequestCallback<String> callback;

    /**
     * Set in onStart and cleared by cancel. The null check there covers cancel before start and
     * repeated cancels.
     */
    public PtzCommandRequest req;

    public PtzCommandTask(String deviceId, String channelId, String ptzCommand,  RequestCallback<String> callback) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.ptzCommand = ptzCommand;
        this.callback = callback;
    }

    @Override
    public void cancel() {
        super.cancel();
        if (req != null) {
            req.cancel();
            req = null;
        }
    }

    @Override
    public void onStart() {
        PtzCommandEvent ptzCommandEvent = new PtzCommandEvent();
        ptzCommandEvent.setChannelId(channelId);
        ptzCommandEvent.setDeviceId(deviceId);
        ptzCommandEvent.setPtzCommand(ptzCommand);

        req = new PtzCommandRequest();
        // The callback is assigned before the INFO log and the send, so it is already on the
        // request when sendRequest runs.
        req.callback = callback;
        Logger.log("PtzCommandReq","request",Log.INFO);
        req.sendRequest(ptzCommandEvent,req.new ResponseListener());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
