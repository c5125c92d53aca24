/*
 * Holds the callback that the directory and stream URL request callbacks report successful results
 * to.
 */
package app.live.camera.viewmodel;

import com.calnolor.AIConstructionSite.page.live.callback.IMultiLiveVMCallback;

import app.fragment.vm.ListenerProxyViewModel;

/**
 * 视图模型
 */
public class MultiLiveViewModel extends ListenerProxyViewModel {
    public IMultiLiveVMCallback callback;

}
