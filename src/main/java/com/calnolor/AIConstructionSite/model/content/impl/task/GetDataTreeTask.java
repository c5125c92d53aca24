/*
 * Task that asks for a data tree at a given level. On start it parses the level string into the
 * event and sends it through a DataTreeRequest, which is kept in a field and carries the caller's
 * callback.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import android.util.Log;
import android.text.TextUtils;

import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DataTreeBean;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetDataTreeEvent;

import app.data.request.base.RequestCallback;
import app.cloud.request.DataTreeRequest;
import app.util.Logger;

public class GetDataTreeTask extends BaseTask {

    public RequestCallback<DataTreeBean> callback;
    public String buildName;
    public String level;
    /**
     * Holds the request created by the most recent onStart call; it stays null if onStart returned
     * early.
     */
    public DataTreeRequest req;

    public static final String TAG = "GetWorkDirectoryTreeTask";

    public GetDataTreeTask(String buildName, String level, RequestCallback<DataTreeBean> callback) {
        this.buildName = buildName;
        this.level = level;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        GetDataTreeEvent event = new GetDataTreeEvent();

        // A null or empty level ends onStart before any request is created, so the callback is
        // never handed to a request.
        if (TextUtils.isEmpty(level))
            return;
        // parseInt throws NumberFormatException for a non-numeric level such as "2a"; a level of
        // "2" sends level 2.
        event.setLevel(Integer.parseInt(level));
        req = new DataTreeRequest();
        Logger.log("GetDirectoryTreeReq", "request", Log.INFO);
        req.callback = callback;
        this.req.sendRequest(event, req.new DataTreeCallback());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
