/*
 * Forwards user info request results to MineViewModel's callback, which must be set before a
 * response arrives.
 */
package home.viewmodel;

import com.calnolor.wheatapp.component.api.cloudservice.bean.user.UserInfo;

import app.data.request.base.RequestCallback;

public class UserInfoListener implements RequestCallback {
    public final MineViewModel viewModel;
    public UserInfoListener(MineViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public void onSuccess(Object response) {
        // The response is passed on unchecked, so a null response reaches getUserInfoSuccess as
        // null.
        UserInfo resp = (UserInfo) response;
        viewModel.callback.getUserInfoSuccess(resp);
    }
    @Override
    public void onFailure(int code, String msg) {
        viewModel.callback.getUserInfoFail();
    }
}
