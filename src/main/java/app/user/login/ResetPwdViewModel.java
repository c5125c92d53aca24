/*
 * Holds the IResetPwdCallback that ResetPwdCallback reports to; assign it before any reset
 * request.
 */
package app.user.login;

import com.calnolor.AIConstructionSite.page.user.callback.IResetPwdCallback;

import app.fragment.vm.ListenerProxyViewModel;

public class ResetPwdViewModel extends ListenerProxyViewModel {
    public IResetPwdCallback callback;
}
