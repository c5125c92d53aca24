/*
 * Logout task that needs only a callback. onStart sends a PostLogoutEvent with no fields set here,
 * through a new PostLogoutReq. cancel stops that request and drops the reference.
 */
package com.calnolor.AIConstructionSite.model.user.impl.task;

import android.util.Log;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.event.user.PostLogoutEvent;

import app.util.Logger;
import app.data.request.base.RequestCallback;
import app.user.request.PostLogoutReq;

public class PostLogoutTask extends BaseTask {
    public static final String TAG = "PostLogoutTask";

    public RequestCallback<String> mCallback;
    public PostLogoutReq req;

    public PostLogoutTask(RequestCallback<String> callback) {
        this.mCallback = callback;
    }

    private void getData(){
        PostLogoutEvent event = new PostLogoutEvent();
        req = new PostLogoutReq();
        req.callback = mCallback;

        Logger.log("PostLogoutReq", "request", Log.INFO);
        // The listener is an inner instance of req, so the reply is bound to the request object
        // cancel targets.
        req.sendRequest(event, req.new PostLogoutListener());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }

    @Override
    public void cancel() {
        super.cancel();
        // req stays null until onStart, so cancelling a task that never started only runs
        // super.cancel.
        if (req != null) {
            req.cancel();
            req = null;
        }
    }

    @Override
    public void onStart() {
        getData();
    }
}
