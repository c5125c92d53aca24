package app.user.login;

import com.calnolor.AIConstructionSite.page.user.callback.IUserLoginCallback;

import com.calnolor.AIConstructionSite.model.user.impl.task.GetLoginTask;

import app.fragment.vm.ListenerProxyViewModel;

/**
 * callback must be set before a LoginCallback reports, since it is called directly.
 */
public class LoginViewModel extends ListenerProxyViewModel {
    public IUserLoginCallback callback;

    /**
     * Signs in with the captcha shown (captchaId) and the code typed; userType is "1" for a main
     * account, "2" for a sub account. The answer reaches callback through LoginCallback.
     */
    public void login(String captchaId, String captchaCode, String name, String pwd, String userType) {
        new GetLoginTask(name, pwd, userType, captchaId, captchaCode, new LoginCallback(this, userType)).start();
    }
}
