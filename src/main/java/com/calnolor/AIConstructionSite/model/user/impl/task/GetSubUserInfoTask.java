/*
 * Fetches sub-user info for a user id. onStart places userId in a GetSubUserInfoEvent and sends it
 * through a new GetSubUserInfoReq whose callback is given the SubUserInfo result. cancel stops the
 * held request.
 */
package com.calnolor.AIConstructionSite.model.user.impl.task;

import android.util.Log;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.user.SubUserInfo;
import com.calnolor.wheatapp.component.api.cloudservice.event.user.GetSubUserInfoEvent;

import app.util.Logger;
import app.data.request.base.RequestCallback;
import app.user.request.GetSubUserInfoReq;

public class GetSubUserInfoTask extends BaseTask {
    public static final String TAG = "GetLoginTask";

    public String userId;
    public RequestCallback<SubUserInfo> mCallback;
    public GetSubUserInfoReq getLoginReq;

    public GetSubUserInfoTask(String userId , RequestCallback<SubUserInfo> callback) {
        this.userId = userId;
        this.mCallback = callback;
    }

    private void getData(){
        GetSubUserInfoEvent event = new GetSubUserInfoEvent();
        event.setUserId(userId);
        getLoginReq = new GetSubUserInfoReq();
        getLoginReq.callback = mCallback;

        Logger.log("GetLoginUserInfoReq", "request", Log.INFO);
        // The listener is built as an inner instance of the request stored in getLoginReq, tying
        // the response to that object.
        getLoginReq.sendRequest(event, getLoginReq.new GetSubUserInfoListener());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Null before onStart and after a first cancel, so an early or repeated cancel skips the
        // request step.
        if (getLoginReq != null) {
            getLoginReq.cancel();
            getLoginReq = null;
        }
    }

    @Override
    public void onStart() {
        getData();
    }
}
