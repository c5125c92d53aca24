/*
 * Background task that asks for a code for a given user name or phone number. onStart builds a
 * GetCodeEvent, creates a GetCodeReq carrying the caller's callback, and sends it. cancel stops
 * whichever request is currently held in req.
 */
package com.calnolor.AIConstructionSite.model.user.impl.task;

import android.util.Log;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.event.user.GetCodeEvent;

import app.util.Logger;
import app.data.request.base.RequestCallback;
import app.user.request.GetCodeReq;

public class GetCodeTask extends BaseTask {
    public static final String TAG = "GetCodeTask";

    public String userNameOrPhone;
    public RequestCallback<String> mCallback;
    public GetCodeReq req;

    public GetCodeTask(String userNameOrPhone, RequestCallback<String> callback) {
        this.userNameOrPhone = userNameOrPhone;
        this.mCallback = callback;
    }

    private void getData(){
        GetCodeEvent event = new GetCodeEvent();
        event.setUserNameOrPhone(userNameOrPhone);
        req = new GetCodeReq();
        req.callback = mCallback;

        Logger.log("GetCodeReq", "request", Log.INFO);
        // The listener is an inner instance of this same req, so the response is tied to the
        // request object that cancel later targets.
        req.sendRequest(event, req.new GetCodeListener());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }

    @Override
    public void cancel() {
        super.cancel();
        // req is null before onStart and after a first cancel, so an early or repeated cancel only
        // reaches super.cancel.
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
