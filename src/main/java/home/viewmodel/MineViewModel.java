/*
 * View model that holds the user info callback that UserInfoListener and SubUserInfoListener
 * report to.
 */
package home.viewmodel;

import com.calnolor.AIConstructionSite.page.home.callback.IGetUserInfoCallback;

import app.fragment.vm.ListenerProxyViewModel;

public class MineViewModel extends ListenerProxyViewModel {
    public IGetUserInfoCallback callback;
}
