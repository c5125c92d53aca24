/*
 * Forwards a reset-password outcome to viewModel.callback. The success string and the failure code
 * and message are dropped, and callback must be set beforehand.
 */
package app.user.login;

import app.data.request.base.RequestCallback;

public class ResetPwdCallback implements RequestCallback<String> {

    public final ResetPwdViewModel viewModel;

    public ResetPwdCallback(ResetPwdViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(String result) {
        viewModel.callback.resetPwdSuccess();
    }

    @Override
    public void onFailure(int code, String msg) {
        viewModel.callback.resetPwdFail();
    }
}
