/*
 * Task that asks for the channel list of one site. It puts the site id into a GetChannelListEvent
 * and sends it through a new ChannelListRequest, which carries the caller's callback.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.ChannelListInfoBean;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetChannelListEvent;

import app.data.request.base.RequestCallback;
import app.cloud.request.ChannelListRequest;

public class GetChannelListTask extends BaseTask {

    public String buildId;
    public RequestCallback<ChannelListInfoBean> callback;

    public static final String TAG = "GetChannelListTask";

    public GetChannelListTask(String buildId, RequestCallback<ChannelListInfoBean> callback) {
        this.buildId = buildId;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        GetChannelListEvent event = new GetChannelListEvent();
        // The site id is copied without validation, so a null or empty id goes into the request
        // unchanged.
        event.setBuildId(buildId);
        ChannelListRequest req = new ChannelListRequest();
        req.callback = callback;
        // The listener is an inner ChannelListCallback bound to req, the request that holds the
        // callback.
        req.sendRequest(event, req.new ChannelListCallback());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
