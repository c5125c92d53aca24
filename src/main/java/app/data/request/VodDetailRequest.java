/*
 * Fetches video-on-demand details as a VodInfo. VodDetailCallback logs the response or error and
 * passes it to the RequestCallback in the callback field, and BaseRequest handles sending.
 */
package app.data.request;

import android.util.Log;

import com.calnolor.wheatapp.component.api.cloudservice.bean.VodInfo;

import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import app.util.Logger;

public class VodDetailRequest extends BaseRequest<VodInfo> {

    public RequestCallback<VodInfo> callback;

    public class VodDetailCallback implements ResultCallback<VodInfo> {
        @Override
        public void onSuccess(VodInfo respond) {
            Logger.log("GetVodDetailReq", "VodDetailCallBack onSuccess respond:" + respond, Log.INFO);
            // The call is not null-guarded, so the callback field must hold a receiver before the
            // response arrives. Both paths log first, so the entry appears even if this forward
            // throws.
            callback.onSuccess(respond);
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            Logger.log("GetVodDetailReq", "VodDetailCallBack onFailed errorCode:" + errorCode + ", errorMsg:" + errorMsg, Log.INFO);
            callback.onFailure(errorCode, errorMsg);
        }
    }

    @Override
    public String getTag() {
        return "GetVodDetailReq";
    }
}
