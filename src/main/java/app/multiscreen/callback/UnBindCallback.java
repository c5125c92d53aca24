package app.multiscreen.callback;

import app.http.callback.ResponseCallback;
import app.analytics.core.AnalyticsManager;
import app.multiscreen.listener.UnBindListener;
import app.msip.client.MsSdkClient;
import app.multiscreen.client.listener.MsClientListener;
import app.multiscreen.log.MultiscreenLogger;
import com.elvilio.client.bean.CommonResponse;
import com.calnolor.AIConstructionSite.sample.MultiscreenActivity;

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
        CommonResponse response = (CommonResponse) responseBody;
        ((MsSdkClient.UnBindHandler) listener).onError(response);
        MultiscreenLogger.getInstance().logDebug("== call getBarcode,but onFailure,response=" + (response!=null?response.toString():""));
    }

    @Override
    public void onSuccess(int statusCode, Map headers, Object responseBody, JSONObject fullJson, boolean fromCache) {
        CommonResponse response = (CommonResponse) responseBody;
        MultiscreenLogger.getInstance().logDebug("== call unBind,onSuccess,response=" + (response!=null?response.toString():""));
        if(response!=null && response.code!=null && response.code.equals("0000") ){
            MsSdkClient.UnBindHandler handler = (MsSdkClient.UnBindHandler) listener;
            HashMap map = new HashMap();
            map.put("type", "MULTI-SCREEN_INTERACTION_UNBIND");
            map.put("unMsId", handler.msId);
            map.put("timestamp", handler.client.getTimestamp());
            map.put("result", "1");
            AnalyticsManager.report(map);
            MultiscreenLogger.getInstance().logDebug("== unBindMap=" + map.toString());
            MsClientListener clientListener = handler.client.listener;
            if(clientListener!=null){
                String msg = response.msg;
                ((MultiscreenActivity.BindResultListener) clientListener).onUnBindSuccess("0000", msg);
            }
        }else {
            ((MsSdkClient.UnBindHandler) listener).onError(response);
        }

    }
}
