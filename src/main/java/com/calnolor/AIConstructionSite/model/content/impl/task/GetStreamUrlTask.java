/*
 * Asks for stream URLs for a single device channel. onStart wraps channelId and deviceId in one
 * Channel, puts it in a one-element list on a StreamPullEvent and sends the event through a new
 * StreamPullRequest, whose callback expects a list of StreamUrl.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import android.util.Log;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.StreamUrl;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.Channel;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.StreamPullEvent;

import app.util.Logger;
import app.cloud.request.StreamPullRequest;
import app.data.request.base.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class GetStreamUrlTask extends BaseTask {

    public String channelId ;
    public String deviceId ;
    public RequestCallback<List<StreamUrl>> callback;

    public GetStreamUrlTask(String channelId, String deviceId,  RequestCallback<List<StreamUrl>> callback) {
        this.channelId=channelId;
        this.deviceId=deviceId;
        this.callback=callback;
    }


    @Override
    public void onStart() {
        StreamPullEvent streamPullEvent=new StreamPullEvent();
        // The event carries a list of channels, but this task always fills it with exactly one
        // Channel built from its two fields.
        ArrayList<Channel> channels=new ArrayList<>();
        Channel channel=new Channel();
        channel.channelId = channelId;
        channel.deviceId = deviceId;
        channels.add(channel);
        streamPullEvent.setChannels(channels);

        StreamPullRequest streamPullReq = new StreamPullRequest();
        Logger.log("StreamPullReq","request",Log.INFO);
        streamPullReq.callback = callback;
        streamPullReq.sendRequest(streamPullEvent,streamPullReq.new ResponseListener());
    }

    @Override
    public String getTaskTag() {
        // Unlike the sibling tasks, this class has no TAG constant, and null is returned as the
        // tag.
        return null;
    }
}
