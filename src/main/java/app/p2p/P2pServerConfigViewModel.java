/*
 * Starts a request for the P2P server configuration and reports its outcome to the callback field.
 * The callback is read when the answer arrives, not when the request starts, so setting or
 * clearing it in between decides who hears the result.
 */
package app.p2p;

import android.util.Log;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetP2pServerConfigTask;
import com.calnolor.AIConstructionSite.page.splash.callback.IGetP2pServerConfigCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.P2pServerConfigInfoBean;

import app.data.request.base.RequestCallback;
import app.fragment.vm.ListenerProxyViewModel;
import app.util.Logger;

/**
 * Fetches the P2P server configuration and forwards it to callback. If callback is not set, the
 * result is dropped.
 */
public class P2pServerConfigViewModel extends ListenerProxyViewModel {

    /**
     * Can be set at any time; while it is null, results are only logged.
     */
    public IGetP2pServerConfigCallback callback;

    public void loadP2pServerConfig() {
        // Each call starts a new task. Calling again before the first answer sends two requests,
        // and both answers reach the callback.
        new GetP2pServerConfigTask(new RequestCallback<P2pServerConfigInfoBean>() {
            @Override
            public void onSuccess(P2pServerConfigInfoBean respond) {
                Logger.log("P2pServerConfigViewModel", "getP2pServerConfig success", Log.INFO);
                if (callback != null) {
                    callback.onGetP2pConfigSuccess(respond);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.log("P2pServerConfigViewModel", "getP2pServerConfig failed: " + errorMsg, Log.WARN);
                if (callback != null) {
                    // The failure callback receives neither the error code nor the message; both
                    // appear only in the log.
                    callback.onGetP2pConfigFailed();
                }
            }
        }).start();
    }
}
