/*
 * Requests a work directory tree for a numeric level. onStart parses level into an int, sets it on
 * a GetDirectoryTreeEvent and sends the event through a DirectoryTreeRequest stored in req, whose
 * DirectoryTreeCallback is passed as the listener.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import android.util.Log;
import android.text.TextUtils;

import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DirectoryTree;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetDirectoryTreeEvent;

import app.util.Logger;
import app.cloud.request.DirectoryTreeRequest;
import app.data.request.base.RequestCallback;

public class GetWorkDirectoryTreeTask extends BaseTask {

    public static final String TAG = "GetWorkDirectoryTreeTask";
    public DirectoryTreeRequest req;
    public String buildName;
    public String level;
    public RequestCallback<DirectoryTree> callback;

    public GetWorkDirectoryTreeTask(String buildName, String level,  RequestCallback<DirectoryTree> callback) {
        this.buildName = buildName;
        this.level = level;
        this.callback = callback;
    }


    @Override
    public void onStart() {
        GetDirectoryTreeEvent getDirectoryTreeEvent = new GetDirectoryTreeEvent();
        // An empty or null level ends onStart before any request is made, so the callback is never
        // handed to a request and receives nothing. A value such as "2" is parsed to 2, while a
        // non-numeric value like "a" makes Integer.parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(level)) {
            int levelInt = Integer.parseInt(level);
            getDirectoryTreeEvent.setLevel(levelInt);
        }else {
            return;
        }

        req = new DirectoryTreeRequest();
        Logger.log("GetDirectoryTreeReq","request",Log.INFO);
        req.callback = callback;
        req.sendRequest(getDirectoryTreeEvent,req.new DirectoryTreeCallback());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
