/*
 * Turns a login response into stored preferences and a call on the view model's callback. Code "0"
 * counts as signed in: the user's details are stored, then loginSuccess is called. Other codes
 * call loginFail with the server message. A null response or a transport failure calls loginFail
 * with no message. viewModel.callback must be set before the response arrives.
 */
package app.user.login;

import android.util.Log;
import android.text.TextUtils;

import com.calnolor.wheatapp.component.api.cloudservice.bean.user.LoginData;

import app.common.util.CommonUtils;
import app.data.request.base.RequestCallback;
import app.util.JsonUtils;
import app.util.Logger;

public class LoginCallback implements RequestCallback<LoginData> {

    public final LoginViewModel viewModel;
    public final String userType;

    public LoginCallback(LoginViewModel viewModel, String userType) {
        this.viewModel = viewModel;
        this.userType = userType;
    }

    @Override
    public void onSuccess(LoginData data) {

        if (data == null) {
            viewModel.callback.loginFail();
        } else {
            Logger.log("LoginViewModel", "onSuccess var:" + data.getCode() + "//" + userType, Log.DEBUG);
            // TextUtils.equals gives false for a null code, so that case goes to loginFail with
            // the message.
            if (TextUtils.equals(data.getCode(), "0")) {
                // Preferences are written before loginSuccess, so code it runs finds them.
                // tenantId comes from the result's user id, and userId comes from the sub user id.
                CommonUtils.putPrefString("UserInfo", JsonUtils.toJson(data));
                CommonUtils.putPrefString("userId", data.getResult().getSubUserId());
                CommonUtils.putPrefString("userName", data.getResult().getSubUserName());
                CommonUtils.putPrefString("authorization", data.getResult().getToken());
                CommonUtils.putPrefString("tenantId", data.getResult().getUserId());
                CommonUtils.putPrefBoolean("isLogin", true);
                CommonUtils.putPrefString("usertype", userType);
                viewModel.callback.loginSuccess(data);
            } else {
                viewModel.callback.loginFail(data.getMsg());
            }
        }

    }

    @Override
    public void onFailure(int code, String msg) {
        Logger.log("LoginViewModel", "onFailed var:" + code + ", var2:" + msg, Log.DEBUG);
        viewModel.callback.loginFail();
    }

}
