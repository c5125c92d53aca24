/*
 * Password-reset task. The constructor stores the account, both new passwords and the code.
 * onStart turns these into a ResetPwdEvent and sends it through a new ResetPwdReq whose callback
 * receives a String result. cancel stops that request.
 */
package com.calnolor.AIConstructionSite.model.user.impl.task;

import android.util.Log;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.event.user.ResetPwdEvent;

import app.util.Logger;
import app.data.request.base.RequestCallback;
import app.user.request.ResetPwdReq;
import app.common.util.CommonUtils;

public class ResetPwdTask extends BaseTask {
    public static final String TAG = "ResetPwdTask";

    public String userNameOrPhone;
    public String newPwd;
    public String newPwdAgain;
    public String code;
    public RequestCallback<String> mCallback;
    public ResetPwdReq req;

    /**
     * Both passwords are held here in the form the caller gave and are only transformed inside
     * getData. Nothing in this class checks that newPwd and newPwdAgain match.
     */
    public ResetPwdTask(String userNameOrPhone, String newPwd, String newPwdAgain, String code, RequestCallback<String> callback) {
        this.userNameOrPhone = userNameOrPhone;
        this.newPwd = newPwd;
        this.newPwdAgain = newPwdAgain;
        this.code = code;
        this.mCallback = callback;
    }

    private void getData(){
        ResetPwdEvent event = new ResetPwdEvent();
        event.setUserNameOrPhone(userNameOrPhone);
        // Both password fields go through CommonUtils.md5Lower, while userNameOrPhone and code are sent
        // unchanged.
        event.setNewPwd(CommonUtils.md5Lower(newPwd));
        event.setNewPwdAgain(CommonUtils.md5Lower(newPwdAgain));
        event.setCode(code);
        // The request is created only after the event is filled. It is kept in req so cancel can
        // reach it, and each onStart replaces it.
        req = new ResetPwdReq();
        req.callback = mCallback;

        Logger.log("ResetPwdReq", "request", Log.INFO);
        // The listener is an inner instance of req, tying the reply to that request object.
        req.sendRequest(event, req.new ResetPwdListener());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }

    @Override
    public void cancel() {
        super.cancel();
        // The null check lets cancel run before onStart or more than once without touching a
        // request.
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
