/*
 * Turns sub-user info responses into calls on MineViewModel's callback, which must be set before a
 * response arrives.
 */
package home.viewmodel;

import android.text.TextUtils;

import com.calnolor.wheatapp.component.api.cloudservice.bean.user.SubUserInfo;

import app.data.request.base.RequestCallback;

public class SubUserInfoListener implements RequestCallback {
    public final MineViewModel viewModel;
    public SubUserInfoListener(MineViewModel viewModel) {
        this.viewModel = viewModel;
    }
    @Override
    public void onSuccess(Object response) {
        SubUserInfo info = (SubUserInfo) response;
        // Success is reported only when the response is non-null, its code is the string "0" and
        // it has a result. Any other response is dropped, while a request failure is reported as
        // the general user info failure.
        if (info != null) {
            if (TextUtils.equals(info.getCode(), "0")) {
                if (info.getResult() != null) {
                    viewModel.callback.getSubUserInfoSuccess(info.getResult());
                }
            }
        }
    }
    @Override
    public void onFailure(int code, String msg) {
        viewModel.callback.getUserInfoFail();
    }
}
