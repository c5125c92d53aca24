/*
 * Handles the HTTP answer to a fetch-binds request. On a non-null response with code "0000" it
 * reports and logs an analytics event. When the client has a callback, it also resets
 * MsSdkClient.reconnectCount to 0, maps each non-null bind entry to an MsDevice, and passes the
 * list along with the response's auto-connect, group and play flags to onFetchBinds. With no
 * callback the success is only reported and logged. Failures and other codes go to the listener,
 * which must be an MsSdkClient.FetchBindsHandler for the casts to succeed.
 */
package app.multiscreen.callback;

import app.http.callback.ResponseCallback;
import app.analytics.core.AnalyticsManager;
import app.common.util.CommonUtils;
import app.multiscreen.listener.FetchBindsListener;
import app.msip.client.MsSdkClient;
import app.socket.callback.SocketListener;
import app.multiscreen.log.MultiscreenLogger;
import com.elvilio.client.bean.BindsItemInfo;
import com.elvilio.client.bean.FetchBindsResponse;
import com.elvilio.client.wsc.bean.MsDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FetchBindsCallback extends ResponseCallback<FetchBindsResponse> {

    /**
     * Gets failed or non-"0000" responses; on success it is read as a FetchBindsHandler to reach
     * its client.
     */
    public final FetchBindsListener listener;

    public FetchBindsCallback(RequestContext context, FetchBindsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Throwable throwable, Object responseBody) {
        // The body may be null and is forwarded unchanged; a body of another type would throw
        // ClassCastException.
        FetchBindsResponse response = (FetchBindsResponse) responseBody;
        ((MsSdkClient.FetchBindsHandler) listener).onResponse(response);
        MultiscreenLogger.getInstance().logDebug("== call fetchBinds,but onFailure,response=" + (response!=null?response.toString():""));
    }

    @Override
    public void onSuccess(int statusCode, Map headers, FetchBindsResponse response, JSONObject fullJson, boolean fromCache) {

        MultiscreenLogger.getInstance().logDebug("== call fetchBinds,onSuccess,response=" + (response!=null?response.toString():""));
        // A null response, a null code, or any code other than "0000" goes to the else branch and
        // the listener.
        if(response!=null && response.code!=null && response.code.equals("0000") ){
            MsSdkClient.FetchBindsHandler handler = (MsSdkClient.FetchBindsHandler) listener;
            HashMap map = new HashMap();
            map.put("type", "MULTI-SCREEN_INTERACTION_FETCHBINDS");
            map.put("timestamp", handler.client.currentTimestamp());
            map.put("result", "1");
            AnalyticsManager.report(map);
            MultiscreenLogger.getInstance().logDebug("== fetchBindsMap=" + map.toString());
            if(handler.client.callback!=null){
                // The shared static reconnect counter is cleared only when a success reaches a
                // client callback.
                MsSdkClient.reconnectCount = 0;
                List<BindsItemInfo> binds = response.binds;
                ArrayList<MsDevice> devices = new ArrayList<>();
                // Null or empty binds give an empty list, and null entries are skipped, so [A,
                // null] yields one device.
                if(binds!=null && binds.size()>0){
                    for(int i=0;i<binds.size();i++){
                        BindsItemInfo info = binds.get(i);
                        if(info!=null){
                            MsDevice device = new MsDevice();
                            device.isOnline = CommonUtils.parseIntSafe(info.online);
                            device.msid = info.mscid;
                            device.msid_name = info.mscid_name;
                            device.last_online_time = info.last_online_time;
                            device.type = info.type;
                            device.brand = info.brand;
                            device.userid = info.userid;
                            device.platform = info.platform;
                            device.isMainUser = info.isMainUser;
                            devices.add(device);
                        }
                    }
                }
                SocketListener clientListener = handler.client.callback;
                // These flags are copied straight from the response body, not derived from the
                // device list.
                boolean wsAutoConnectFlag = response.wsAutoConnectFlag;
                String groupType = response.groupType;
                boolean isUnAuthPlay = response.isUnAuthPlay;
                boolean isPayAuthPlay = response.isPayAuthPlay;
                clientListener
                        .onFetchBinds("0000", wsAutoConnectFlag, groupType, devices, isUnAuthPlay, isPayAuthPlay);
            }
        }else {
            ((MsSdkClient.FetchBindsHandler) listener).onResponse(response);
        }

    }
}
