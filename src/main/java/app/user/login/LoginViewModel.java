package app.user.login;

import com.calnolor.AIConstructionSite.page.user.callback.IUserLoginCallback;

import app.fragment.vm.ListenerProxyViewModel;

/**
 * callback must be set before a LoginCallback reports, since it is called directly.
 */
public class LoginViewModel extends ListenerProxyViewModel {
    public IUserLoginCallback callback;
}
