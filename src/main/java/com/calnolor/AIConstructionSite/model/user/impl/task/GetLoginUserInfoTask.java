/*
 * Fetches a user's info by id. onStart puts userId into a GetLoginUserInfoEvent and sends it
 * through a new GetLoginUserInfoReq whose callback is given the UserInfo result. cancel stops the
 * held request.
 */
package com.calnolor.AIConstructionSite.model.user.impl.task;

import android.util.Log;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.user.UserInfo;
import com.calnolor.wheatapp.component.api.cloudservice.event.user.GetLoginUserInfoEvent;

import app.util.Logger;
import app.data.request.base.RequestCallback;
import app.user.request.GetLoginUserInfoReq;

public class GetLoginUserInfoTask extends BaseTask {
    public static final String TAG = "GetLoginTask";

    public String userId;
    public RequestCallback<UserInfo> mCallback;
    public GetLoginUserInfoReq getLoginReq;

    public GetLoginUserInfoTask(String userId ,RequestCallback<UserInfo> callback) {
        this.userId = userId;
        this.mCallback = callback;
    }

    private void getData(){
        GetLoginUserInfoEvent event = new GetLoginUserInfoEvent();
        event.setUserId(userId);
        getLoginReq = new GetLoginUserInfoReq();
        getLoginReq.callback = mCallback;

        Logger.log("GetLoginUserInfoReq", "request", Log.INFO);
        // The listener is an inner instance of getLoginReq, so the reply belongs to the same
        // request that cancel reaches.
        getLoginReq.sendRequest(event, getLoginReq.new GetLoginUserInfoListener());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }

    @Override
    public void cancel() {
        super.cancel();
        // The null check lets cancel run before onStart or a second time without touching a
        // request.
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
