/*
 * Handles the HTTP answer to an unbind request, typed as a CommonResponse. A non-null response
 * with code "0000" reports and logs an unbind analytics event carrying the handler's msId. If the
 * client has a callback, it then passes "0000" and the response's msg to onUnbind. Failures, a
 * null response and other codes go to the listener's onResponse, and the listener must be an
 * MsSdkClient.UnBindHandler for the casts to work.
 */
package app.multiscreen.callback;

import app.http.callback.ResponseCallback;
import app.analytics.core.AnalyticsManager;
import app.multiscreen.listener.UnBindListener;
import app.msip.client.MsSdkClient;
import app.socket.callback.SocketListener;
import app.multiscreen.log.MultiscreenLogger;
import com.elvilio.client.bean.CommonResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UnBindCallback extends ResponseCallback<CommonResponse> {

    public final UnBindListener listener;

    public UnBindCallback(RequestContext context, UnBindListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Throwable throwable, Object responseBody) {
        // The body may be null and is forwarded unchanged.
        CommonResponse response = (CommonResponse) responseBody;
        ((MsSdkClient.UnBindHandler) listener).onResponse(response);
        MultiscreenLogger.getInstance().logDebug("== call getBarcode,but onFailure,response=" + (response!=null?response.toString():""));
    }

    @Override
    public void onSuccess(int statusCode, Map headers, CommonResponse response, JSONObject fullJson, boolean fromCache) {
        MultiscreenLogger.getInstance().logDebug("== call unBind,onSuccess,response=" + (response!=null?response.toString():""));
        if(response!=null && response.code!=null && response.code.equals("0000") ){
            MsSdkClient.UnBindHandler handler = (MsSdkClient.UnBindHandler) listener;
            HashMap map = new HashMap();
            map.put("type", "MULTI-SCREEN_INTERACTION_UNBIND");
            map.put("unMsId", handler.msId);
            map.put("timestamp", handler.client.currentTimestamp());
            map.put("result", "1");
            AnalyticsManager.report(map);
            MultiscreenLogger.getInstance().logDebug("== unBindMap=" + map.toString());
            SocketListener clientListener = handler.client.callback;
            // With no client callback the success is only reported and logged.
            if(clientListener!=null){
                String msg = response.msg;
                clientListener.onUnbind("0000", msg);
            }
        }else {
            ((MsSdkClient.UnBindHandler) listener).onResponse(response);
        }

    }
}
