/*
 * Background login task. The constructor stores the name, password, lessee flag, captcha id and
 * captcha code. onStart copies them into a GetLoginEvent and sends it through a new GetLoginReq
 * whose callback receives the LoginData result. cancel stops that request.
 */
package com.calnolor.AIConstructionSite.model.user.impl.task;

import android.util.Log;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.user.LoginData;
import com.calnolor.wheatapp.component.api.cloudservice.event.user.GetLoginEvent;

import app.util.Logger;
import app.data.request.base.RequestCallback;
import app.user.request.GetLoginReq;

public class GetLoginTask extends BaseTask {
    public static final String TAG = "GetLoginTask";

    public String name;
    public String password;
    public String lesseeFlag;
    public String captchaId;
    public String captchaCode;
    public RequestCallback<LoginData> mCallback;
    public GetLoginReq getLoginReq;

    /**
     * The signature takes the callback last, after the captcha values, although the body assigns
     * it in the middle; reorder callers by the signature, not the body.
     */
    public GetLoginTask(String name, String password, String lesseeFlag, String captchaId, String captchaCode, RequestCallback<LoginData> callback) {
        this.name = name;
        this.password = password;
        this.lesseeFlag = lesseeFlag;
        this.mCallback = callback;
        this.captchaId = captchaId;
        this.captchaCode = captchaCode;
    }

    private void getData(){
        GetLoginEvent event = new GetLoginEvent();
        event.setName(name);
        // The password is set as given, while ResetPwdTask passes its passwords through CommonUtils.md5Lower
        // first.
        event.setPassword(password);
        event.setLesseeFlag(lesseeFlag);
        event.setCaptchaId(captchaId);
        event.setCaptchaCode(captchaCode);
        // A fresh request is made on every onStart and stored in getLoginReq, replacing any
        // earlier one, so cancel only reaches the latest.
        getLoginReq = new GetLoginReq();
        getLoginReq.callback = mCallback;

        Logger.log("GetLoginReq", "request", Log.INFO);
        // The listener is created as an inner instance of getLoginReq, binding the reply to that
        // request object.
        getLoginReq.sendRequest(event, getLoginReq.new GetLoginListener());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Before onStart, or after one cancel, getLoginReq is null and only super.cancel runs, so
        // cancelling twice is harmless.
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
