/*
 * Discards the reset-password result: the view model argument is not kept and both callbacks do
 * nothing.
 */
package app.user.login;

import app.data.request.base.RequestCallback;

public class EmptyResetPwdCallback implements RequestCallback<String> {

    public EmptyResetPwdCallback(ResetPwdViewModel viewModel) {
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
