/*
 * Task that asks for the video recordings of one device channel on a given date and search type.
 * On start it copies all four inputs onto a GetDailyVideoEvent, logs the request at INFO level,
 * and sends the event through a new DailyVideoRequest that carries the caller's callback.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import android.util.Log;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DailyVideoListInfoBean;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetDailyVideoEvent;

import app.data.request.base.RequestCallback;
import app.cloud.request.DailyVideoRequest;
import app.util.Logger;

public class GetDailyVideoTask extends BaseTask {

    public RequestCallback<DailyVideoListInfoBean> callback;
    public String deviceId;
    public String channelId;
    public String dateTime;
    public String searchType;

    public static final String TAG = "GetDailyVideoTask";

    public GetDailyVideoTask(String deviceId, String channelId,
                             String dateTime, String searchType, RequestCallback<DailyVideoListInfoBean> callback) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.dateTime = dateTime;
        this.searchType = searchType;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        GetDailyVideoEvent event = new GetDailyVideoEvent();
        // All four values are set without null or empty checks, so whatever the constructor
        // received is sent as it is.
        event.setChannelId(channelId);
        event.setDateTime(dateTime);
        event.setDeviceId(deviceId);
        event.setSearchType(searchType);
        DailyVideoRequest req = new DailyVideoRequest();
        // The log line is written before the callback is attached and the request is sent, so it
        // marks the start of the attempt, not its outcome.
        Logger.log("GetDailyVideoReq", "request", Log.INFO);
        req.callback = callback;
        req.sendRequest(event, req.new DailyVideoCallback());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
