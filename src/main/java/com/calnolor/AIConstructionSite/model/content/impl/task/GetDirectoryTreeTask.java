/*
 * Task that asks for the directory tree at a fixed depth. It builds the event, stores a new
 * DirectoryTreeRequest in a field, attaches the caller's callback, and sends the request.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import android.util.Log;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DirectoryTree;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetDirectoryTreeEvent;

import app.data.request.base.RequestCallback;
import app.cloud.request.DirectoryTreeRequest;
import app.util.Logger;

public class GetDirectoryTreeTask extends BaseTask {

    public RequestCallback<DirectoryTree> callback;
    /**
     * Replaced on each onStart call, so it refers only to the latest request.
     */
    public DirectoryTreeRequest req;

    public static final String TAG = "GetDirectoryTreeTask";

    public GetDirectoryTreeTask( RequestCallback<DirectoryTree> callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        GetDirectoryTreeEvent event = new GetDirectoryTreeEvent();
        // The level is fixed at 3 here, unlike GetDataTreeTask, which takes it from the caller.
        event.setLevel(3);
        req = new DirectoryTreeRequest();
        Logger.log("GetDirectoryTreeReq", "request", Log.INFO);
        req.callback = callback;
        this.req.sendRequest(event, req.new DirectoryTreeCallback());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
