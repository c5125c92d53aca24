/*
 * Carries a cloud request for P2P server configuration. ResponseListener casts the network result
 * to P2pServerConfigInfoBean and forwards it to the callback field. On failure it logs the error
 * code and message at info level, then forwards them.
 */
package app.cloud.request;

import android.util.Log;
import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import app.util.Logger;
import app.util.StringConcat;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.P2pServerConfigInfoBean;

public class P2pServerConfigRequest extends BaseRequest<P2pServerConfigInfoBean> {

    /**
     * When this is null, responses are still received but not passed on.
     */
    public RequestCallback<P2pServerConfigInfoBean> callback;

    @Override
    public String getTag() {
        return "GetP2pServerConfigReq";
    }

    public class ResponseListener implements ResultCallback {
        @Override
        public void onSuccess(Object object) {
            // Throws ClassCastException if the network layer delivers any other type, before the
            // callback is reached.
            P2pServerConfigInfoBean serverInfo = (P2pServerConfigInfoBean) object;
            if (callback != null) {
                callback.onSuccess(serverInfo);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            Logger.log("GetP2pServerConfigReq", StringConcat.concat("onFailed errorCode:", errorCode, ", errorMsg:", errorMsg), Log.INFO);
            if (callback != null) {
                callback.onFailure(errorCode, errorMsg);
            }
        }
    }
}
