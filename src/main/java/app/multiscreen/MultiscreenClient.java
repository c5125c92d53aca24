/*
 * Wraps the shared WebSocketClient singleton as a multi-screen long-connection client. Callers
 * open a connection with startConnect or connectWithTarget, send JSON with sendMessage, and close
 * it with stop or disconnect. Connection state comes back through the listener registered in the
 * constructor and is stored in the status field, which isConnected and both connect methods read
 * to skip duplicate connects. Incoming frames reach messageHandler, which passes them to
 * parseMsgFromWSS; that method applies heartbeat settings and records the cg code, then matches
 * the command against a fixed list and calls the matching method on the callback. Most steps also
 * report a statistics map to AnalyticsManager.
 */
package app.multiscreen;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elvilio.client.bean.BarrageResponseInfo;
import com.elvilio.client.bean.BookingResponse;
import com.elvilio.client.bean.CustomDataSendResponse;
import com.elvilio.client.bean.PushDataResponse;
import com.elvilio.client.bean.RCurrentTimeStatusResponse;
import com.elvilio.client.bean.RCustomStatusResponse;
import com.elvilio.client.bean.RLightLevelStatusResponse;
import com.elvilio.client.bean.RPassiveInfo;
import com.elvilio.client.bean.RPlayerStatusResponse;
import com.elvilio.client.bean.RPullResponse;
import com.elvilio.client.bean.RSearchResponse;
import com.elvilio.client.bean.RTotalTimeStatusResponse;
import com.elvilio.client.bean.RVolumnLevelStatusResponse;
import com.elvilio.client.bean.SearchResponse;
import com.elvilio.client.bean.SeekResponseInfo;
import com.elvilio.client.bean.VoiceControlCommondInfo;
import com.elvilio.client.bean.WscStatisticsInfo;
import com.elvilio.client.bean.WssCommondInfo;
import com.elvilio.client.wsc.tool.WebSocketClient;
import com.calnolor.AIConstructionSite.sample.MultiscreenActivity;

import app.analytics.core.AnalyticsManager;
import app.common.util.CommonUtils;
import app.config.ConfigReader;
import app.device2.HandlerHolder;
import app.msip.client.MsSdkClient;
import app.multiscreen.callback.SendCallback;
import app.multiscreen.config.ServerUrls;
import app.multiscreen.log.MultiscreenLogger;
import app.socket.callback.SocketConnector;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 多屏互动长连接客户端
 */
public class MultiscreenClient {

    /**
     * Receives status text and parsed commands. Every use casts it to MultiscreenActivity, so any
     * non-null value passed in must be one, or the first cast throws ClassCastException.
     */
    public SocketConnector callback;
    public Context    context;
    
    /**
     * Holds the WebSocket base URL taken from ServerUrls.wsUrl, despite its name. The constructor
     * copies it into WebSocketClient.baseUrl.
     */
    public String appKey;
    public String version;
    
    /**
     * Local device id from the last connect call. It is set only after that call's checks pass, so
     * it stays null until a connect gets past them.
     */
    public String msid;
    /**
     * Target main-screen id from the last connectWithTarget. A later call compares against it to
     * detect that a different box is now the target and force a fresh connect.
     */
    public String mainMsid;

    /**
     * Mirrors the latest status reported by the WebSocketClient listener. It starts as Disconnect,
     * so the connected and connecting guards never skip the first connect call.
     */
    public WebSocketClient.Status status = WebSocketClient.Status.Disconnect;
    /**
     * Statistics object for the current connection. The delayed reconnect after a region error
     * reads this field when it runs, not when it is scheduled.
     */
    public WscStatisticsInfo statisticsInfo;
    /**
     * The cg value from the most recently parsed server message. sendCustomInfoResult writes it
     * into its reply; it is null until the first message is parsed.
     */
    public String     cgCode;


    /**
     * Binds this instance to the WebSocketClient singleton. baseUrl and clientMessageHandler are
     * plain field writes on the shared instance, so a second MultiscreenClient redirects them to
     * itself. messageHandler is a field initializer, so it already exists when it is assigned
     * below.
     */
    public MultiscreenClient(Context contex, SocketConnector callback) {
        //这里也触发一下服务器地址的配置
    	MsSdkClient.applyServerUrls(contex);

    	this.context = contex;
        this.callback = callback;
        // ServerUrls.wsUrl is read only after applyServerUrls has run on the same context.
        this.appKey = ServerUrls.wsUrl;
        this.version = "1.0";
        WebSocketClient.getInstance().baseUrl = this.appKey;
        // Messages received on the long connection come to messageHandler.
        WebSocketClient.getInstance().clientMessageHandler = messageHandler;
        // The listener updates status before it touches the UI, so isConnected reflects each
        // change even when callback is null.
        WebSocketClient.getInstance().setListener(new WebSocketClient.ConnectionListener() {
            @Override
            public void onStatusChanged(final WebSocketClient.Status status, int retryCount) {
                MultiscreenClient.this.status = status;
                if (callback != null) {
                    MultiscreenActivity activity = (MultiscreenActivity) callback;
                    if (status == WebSocketClient.Status.NoNetwork) {
                        activity.wssStatusText.setText("连接状态:无网络状态...");
                    } else if (status == WebSocketClient.Status.Connecting) {
                        activity.wssStatusText.setText("连接状态:连接中...");
                    } else if (status == WebSocketClient.Status.reConnecting) {
                        activity.wssStatusText.setText("连接状态:重新连接中,尝试次数:" + retryCount);
                    } else if (status == WebSocketClient.Status.Connected) {
                        activity.wssStatusText.setText("连接状态:连接上了");
                    } else if (status == WebSocketClient.Status.Conneted_Ping_Pong) {
                        // Each pong status increments the activity's pongCount before the text is
                        // set, so the first pong shows count 1.
                        activity.wssStatusText.setText("连接状态:收到pong心跳消息,次数:" + (++activity.pongCount));
                    } else if (status == WebSocketClient.Status.Disconnect) {
                        activity.wssStatusText.setText("连接状态:断开连接了");
                    }
                }
            }
        });

    }

    /**
     * Reports a stop event with result "0", then disconnects the shared socket. It does not reset
     * msid, mainMsid or status; status changes only when the listener reports a new value.
     */
    public void stop() {
        MultiscreenLogger.getInstance().logDebug("== stop");
    	// 记录统计日志信息
        HashMap<String, String> paramStatistics = new HashMap<String, String>();
        paramStatistics.put("type", "MULTI-SCREEN_INTERACTION_STOP");
        paramStatistics.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
        paramStatistics.put("result", "0");
        MsSdkClient.getInstance();
        AnalyticsManager.updateConfig(paramStatistics);

        MultiscreenLogger.getInstance().logDebug("== call stop by external!");
        WebSocketClient.getInstance().disconnect();
    }

    /**
     * Connects as a standalone device with no target screen: WebSocketClient.connect gets an empty
     * target id and a first-bind flag of false. The start event is reported before validation, so
     * a rejected call is still logged. wscStatisticsInfo must be non-null, because its
     * lancherStbid is read first.
     */
    public void startConnect(String selfScreen, WscStatisticsInfo wscStatisticsInfo) throws Exception {

    	// 记录统计日志信息
        HashMap<String, String> paramStatistics = new HashMap<String, String>();
        paramStatistics.put("type", "MULTI-SCREEN_INTERACTION_START");
        paramStatistics.put("msId", selfScreen);
        paramStatistics.put("mMsId", wscStatisticsInfo.lancherStbid);
        paramStatistics.put("isFirstBind", "0");
        paramStatistics.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
        paramStatistics.put("result", "0");
        MsSdkClient.getInstance();
        AnalyticsManager.updateConfig(paramStatistics);

        // A null or empty selfScreen throws here, before any field of this client changes.
        if (TextUtils.isEmpty(selfScreen)) {
            throw new Exception("本机设备唯一码 msid不能为空 !!!");
        }

        if (TextUtils.isEmpty(wscStatisticsInfo.brand)) {
            throw new Exception("主屏品牌 不能为空( 咪视界用 MIGU, 智能互联用 MGII, 咪视通用 MIGU)!!!");
        }

        // Both guards return silently, so a caller cannot tell a skipped call from one that
        // started a connection.
        if (isConnected()) {
            MultiscreenLogger.getInstance().logDebug("== 已经连接上了,不需要重新连接");
            return;
        }

        if (status == WebSocketClient.Status.Connecting) {
            MultiscreenLogger.getInstance().logDebug("== 正在连接,不需要重新连接");
            return;
        }

        // 没配置版权Id时,从配置中读取,仍为空则给定一个默认值
        if (TextUtils.isEmpty(wscStatisticsInfo.copyrighteId)) {
            String copyrighteId = "";
            try {
                copyrighteId = ConfigReader.of("10086", context).read(ConfigReader.COPYRIGHT_ID_KEY);
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(copyrighteId)) {
                wscStatisticsInfo.copyrighteId = copyrighteId;
            }
        }

        if (TextUtils.isEmpty(wscStatisticsInfo.copyrighteId)) {
            wscStatisticsInfo.copyrighteId = "699213";
        }
        if (TextUtils.isEmpty(wscStatisticsInfo.userid)) {
            String userId = "";
            try {
                userId = ConfigReader.of("10086", context).read(ConfigReader.USER_ID_KEY);
            } catch (Exception e) {
            }
            wscStatisticsInfo.userid = userId;
        }

        if (TextUtils.isEmpty(wscStatisticsInfo.stbid)) {
            String stbId = "";
            try {
                stbId = ConfigReader.of("10086", context).read(ConfigReader.STB_ID_KEY);
            } catch (Exception e) {
            }
            wscStatisticsInfo.stbid = stbId;
        }

        if (TextUtils.isEmpty(wscStatisticsInfo.epgaccountidentity)) {
            String epgaccountidentity = "";
            try {
                epgaccountidentity = ConfigReader.of("10086", context).read(ConfigReader.EPG_ACCOUNT_KEY);
            } catch (Exception e) {
            }
            wscStatisticsInfo.epgaccountidentity = epgaccountidentity;
        }

        if (TextUtils.isEmpty(wscStatisticsInfo.epgprovince)) {
            String epgprovince = "";
            try {
                epgprovince = ConfigReader.of("10086", context).read(ConfigReader.EPG_PROVINCE_KEY);
            } catch (Exception e) {
            }
            wscStatisticsInfo.epgprovince = epgprovince;
        }

        if (TextUtils.isEmpty(wscStatisticsInfo.epgcitycode)) {
            String epgcitycode = "";
            try {
                epgcitycode = ConfigReader.of("10086", context).read(ConfigReader.EPG_CITY_CODE_KEY);
            } catch (Exception e) {
            }
            wscStatisticsInfo.epgcitycode = epgcitycode;
        }

        // wscStatisticsInfo is filled in place, so the caller's own object also carries the values
        // read from config and the default.
        this.msid = selfScreen;
        this.statisticsInfo = wscStatisticsInfo;
        WebSocketClient.getInstance().connect(selfScreen, "", wscStatisticsInfo,false);
    }

    /**
     * 连接指定的目标主屏
     * 
     * @param msId
     *            本机设备唯一码
     * @param mMsId
     *            目标主屏msid
     * @param wscStatisticsInfo
     *            统计信息
     * @param isFirstBind
     *            是否首次绑定
     * @throws Exception
     */
    public void connectWithTarget(String msId, String mMsId, WscStatisticsInfo wscStatisticsInfo,boolean isFirstBind) throws Exception {
        // Turns the flag into "1" or "0" for the statistics map; the boolean itself goes to
        // connect.
        String isFirstBindStr = (isFirstBind == true) ? "1" : "0";
        // 记录统计日志信息
        HashMap<String, String> paramStatistics = new HashMap<String, String>();
        paramStatistics.put("type", "MULTI-SCREEN_INTERACTION_START");
        paramStatistics.put("msId", msId);
        paramStatistics.put("mMsId", mMsId);
        paramStatistics.put("isFirstBind", isFirstBindStr);
        paramStatistics.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
        paramStatistics.put("result", "0");
        MsSdkClient.getInstance();
        AnalyticsManager.updateConfig(paramStatistics);

        // Both ids and the statistics object are required. Each failure throws before any field
        // changes, but after the start event has been reported.
        if (TextUtils.isEmpty(msId)) {
            throw new Exception("本机设备唯一码 msid不能为空 !!!");
        }

        if (TextUtils.isEmpty(mMsId)) {
            throw new Exception("目标主屏msid不能为空 !!!");
        }
        if (wscStatisticsInfo == null) {
            throw new Exception("wscStatisticsInfo 不能为空 !!!");
        }

        // Missing optional fields are only logged, never rejected. The else-if chain logs just the
        // first empty one: with both userid and phoneno empty, only userid is reported.
        if (TextUtils.isEmpty(wscStatisticsInfo.userid)) {
            MultiscreenLogger.getInstance().logError("入参对象 wscStatisticsInfo 的 userId 为空了!!!!");
        } else if (TextUtils.isEmpty(wscStatisticsInfo.phoneno)) {
            MultiscreenLogger.getInstance().logError("入参对象 wscStatisticsInfo 的 phoneNo 为空了!!!!");
        } else if (TextUtils.isEmpty(wscStatisticsInfo.epgprovince)) {
            MultiscreenLogger.getInstance().logError("入参对象 wscStatisticsInfo 的 epgprovince 为空了!!!!");
        } else if (TextUtils.isEmpty(wscStatisticsInfo.epgcitycode)) {
            MultiscreenLogger.getInstance().logError("入参对象 wscStatisticsInfo 的 epgcitycode 为空了!!!!");
        }

        // When a previous target is recorded and differs from mMsId, the connected and connecting
        // guards are skipped and a new connect is always issued. Example: mainMsid "A" with mMsId
        // "B" reconnects even while connected. A null mainMsid, or one equal to mMsId, falls
        // through to the guards.
        if (!TextUtils.isEmpty(mainMsid) && mainMsid.equals(mMsId) == false) {
            // 主屏不一样了,表示换了别的盒子扫码了
            MultiscreenLogger.getInstance().logDebug("== 建立长连接的目标设备ID发生变化,表示换了一个盒子来扫描了,这个时候需要重新连接");
        } else {
            if (isConnected()) {
                MultiscreenLogger.getInstance().logDebug("== 已经连接上了,不需要重新连接,只需要发送连接上长连接通知就可以了");
                return;
            }

            if (status == WebSocketClient.Status.Connecting) {
                MultiscreenLogger.getInstance().logDebug("== 正在连接,不需要重新连接");
                return;
            }
        }

        MultiscreenLogger.getInstance().logDebug("== call connect only by externl");

        this.msid = msId;
        this.statisticsInfo = wscStatisticsInfo;
        WebSocketClient.getInstance().connect(msId, mMsId, wscStatisticsInfo,isFirstBind);
        // Assigned after connect, so an exception thrown by connect leaves the previous target in
        // place.
        this.mainMsid = mMsId;
    }

    /**
     * 是否连接成功
     * 
     * @return
     */
    public boolean isConnected() {
        // Both Connected and Conneted_Ping_Pong count as connected. Every other status, including
        // Connecting and reConnecting, returns false.
        return (status == WebSocketClient.Status.Connected || status == WebSocketClient.Status.Conneted_Ping_Pong);
    }

    /**
     * 发送主动断开指令
     */
    public void disconnect() {
        // Delegates to WebSocketClient.reconnect with false. Unlike stop, it records no statistics
        // event.
        WebSocketClient.getInstance().reconnect(false);
    }

    /**
     * 用户主动 发送命令
     * 
     * @param msgJson
     */
    public void sendMessage(String msgJson) {
        // Passes an empty SendCallback, so this class never sees whether a send succeeds or fails.
        WebSocketClient.getInstance().sendMessage(msgJson, new SendCallback() {});
    }

    /**
     * Builds a custom-info-r reply with the type and status under data, then splices a cg field in
     * front. If building the JSON throws, an empty string is sent instead.
     */
    public void sendCustomInfoResult(int type, String status) {
    	String resultJson = "";
		try {
        	JSONObject paramMap = new JSONObject();
        	paramMap.put("command", "custom-info-r");

			JSONObject data = new JSONObject();
			data.put("customInfoType", type);
			data.put("customStatusInfo", status);
        	
        	paramMap.put("data", data);
			
			resultJson = paramMap.toString();
			// indexOf("{") finds the opening brace, and the substring after it keeps the rest of
			// the object, so cg becomes its first key. Example: cgCode "12" turns {...} into
			// {"cg":"12",...}. If cgCode is still null, string concatenation writes "null" as the
			// value.
			resultJson = "{\"cg\":\"" + cgCode + "\"," + resultJson.substring(resultJson.indexOf("{")+1);  
		} catch (Exception ee) {
			resultJson = "";
		}
        
        sendMessage(resultJson);
    }

    /////// 处理消息回调
    private class MESSAGE {
        /**
         * The only what code messageHandler acts on; messages with any other value are dropped.
         */
        private static final int NEW_MSG = 100;
    }

    /**
     * Handed to WebSocketClient as clientMessageHandler in the constructor. msg.obj is cast to
     * Map<String, Object> without a check, so the sender must put such a map there.
     */
    public HandlerHolder messageHandler = new HandlerHolder() {
        @Override
        @SuppressWarnings("unchecked")
        public void onMessage(Message msg) {
            switch (msg.what) {
            case MESSAGE.NEW_MSG:
                parseMsgFromWSS((Map<String, Object>) msg.obj);
                break;
            }
        }
    };

    /**
     * 解析从服务端收到的消息,按指令分发给回调
     * 
     * @param msgMap
     */
    @SuppressWarnings("unchecked")
    private void parseMsgFromWSS(Map<String, Object> msgMap) {
    	// Reads msg, msid, m_msid and two flags from the map and parses msg once as
    	// WssCommondInfo. It then walks the command checks in order: the first match handles the
    	// message and returns, and an unmatched command falls off the end with no action. A null
    	// map returns at once.
    	if (msgMap == null) {
    		return;
    	}
    	
    	MultiscreenLogger.getInstance().logDebug("== call parseMsgFromWSS,msg=" + msgMap.get("msg"));
    	
    	String msg = (String) msgMap.get("msg");
    	final String msid = (String) msgMap.get("msid");
    	final String m_msid = (String) msgMap.get("m_msid");
    	// Both flags are cast and unboxed, so the map must hold non-null Boolean values under
    	// these keys.
    	boolean ifNetworkSwitchToAavailable = (Boolean) msgMap.get("ifNetworkSwitchToAavailable");
    	// Kept final, with msid and m_msid, so the delayed reconnect Runnable below can capture
    	// it.
    	final boolean isBindBefore = (Boolean) msgMap.get("isBindBefore");
    	
    	// An empty msg body ends processing after the map fields have been read.
    	if (TextUtils.isEmpty(msg)) {
    		return;
    	}
    	
    	WssCommondInfo mWssCommondInfo = null;
    	// Parse errors are swallowed and leave mWssCommondInfo null. Every command check below
    	// then fails, so the message is ignored.
    	try{
    		//解析基础心跳指令内容
    		mWssCommondInfo = JSON.parseObject(msg, WssCommondInfo.class);
    		MultiscreenLogger.getInstance().logDebug("== call parseMsgFromWSS,mWssCommondInfo config=" + mWssCommondInfo.config);
    	}catch(Exception e){
    	}
    	
    	// 根据下发的配置设置ping心跳时间间隔
    	if(mWssCommondInfo != null) {
    		// Overwritten on every parsed message, even when cg is absent, so replies always carry
    		// the latest value, possibly null.
    		cgCode = mWssCommondInfo.cg;
    		if(mWssCommondInfo.config != null && TextUtils.isEmpty(mWssCommondInfo.config.time) == false) {
				// The parsed time is applied only when positive; zero or a negative result leaves
				// the heartbeat unchanged. Example: time "30000" passes 30000 to
				// setHeartBeatMillis.
				int pingTimerDelayTime = CommonUtils.parseIntSafe(mWssCommondInfo.config.time);
				
				if (pingTimerDelayTime > 0) {
					MultiscreenLogger.getInstance().logDebug("== call parseMsgFromWSS,pingTimerDelayTime=" + pingTimerDelayTime);
					WebSocketClient.getInstance().setHeartBeatMillis(pingTimerDelayTime);
				}
			}
    		
			// A connectedNotify goes out for any message that carries a config and arrives with a
			// non-empty m_msid. This happens before the command is checked, so it is sent
			// alongside error and every other command.
			if (mWssCommondInfo.config != null && TextUtils.isEmpty(m_msid) == false) {
				String connectedNotifyJson = "";
				try {
					JSONObject paramMap = new JSONObject();
					paramMap.put("command", "connectedNotify");
					paramMap.put("s_msid", msid);
					if (isBindBefore == true) {
						paramMap.put("isBindBefore", 1);
					} else {
						paramMap.put("isBindBefore", 0);
					}
					
					connectedNotifyJson = paramMap.toString();
					// Same splice as sendCustomInfoResult, but with a fixed cg of "00" rather than
					// cgCode. isBindBefore is sent as 1 or 0.
					connectedNotifyJson = "{\"cg\":\"00\"," + connectedNotifyJson.substring(connectedNotifyJson.indexOf("{")+1);  
				} catch (Exception ee) {
					connectedNotifyJson = "";
				}
				// 发送长连接已建立通知
				sendMessage(connectedNotifyJson);
			}
    	}
    	
    	// 分省验证失败(不属于本服务区)时,customParam 中依次带有中央http、ws及兑换地址前缀
    	if(mWssCommondInfo != null && mWssCommondInfo.command != null && mWssCommondInfo.command.equals("error")){
            // Only code 0110 triggers the prefix save and reconnect; any other error code goes
            // straight to onCheckResult.
            if (!TextUtils.isEmpty(mWssCommondInfo.code) && mWssCommondInfo.code.equals("0110")) {

            	String data = mWssCommondInfo.customParam;

            	MultiscreenLogger.getInstance().logDebug("== call parseMsgFromWSS,customParam=" + data);
            	
				if (!TextUtils.isEmpty(data)) {

					// customParam is split on commas; at least two parts are needed and the third
					// is optional. Example: "h,w" saves h and w with no third prefix, and "h,w,x"
					// also saves x. A single part such as "h" skips both the saves and the
					// reconnect.
					String tempArr[] = data.split(",");
					if (tempArr != null && tempArr.length >= 2) {

						String centerHttpRootApiUrl = tempArr[0];
						String centerWsRootApiUrl = tempArr[1];
						String centerBatchExchageRootApiUrl = tempArr.length > 2 ? tempArr[2] : "";
						// Each prefix is saved only when non-empty. Example: ",w" splits into ""
						// and "w", so only the WS prefix is stored.
						if (!TextUtils.isEmpty(centerHttpRootApiUrl)) {
							MultiscreenLogger.getInstance().logDebug("== 建立长连接时,收到\"分省验证:不属于本服务区\"通知,中央http地址前缀先保存到缓存区,centerHttpRootApiUrl=" + centerHttpRootApiUrl);
							MsSdkClient.getInstance().setCenterHttpRootApiUrl(context, centerHttpRootApiUrl);
						}

						if (!TextUtils.isEmpty(centerWsRootApiUrl)) {
							MultiscreenLogger.getInstance().logDebug("== 建立长连接时,收到\"分省验证:不属于本服务区\"通知,中央ws地址前缀先保存到缓存区,centerWsRootApiUrl=" + centerWsRootApiUrl);
							MsSdkClient.getInstance().setCenterWsRootApiUrl(context, centerWsRootApiUrl);
						}

						if (TextUtils.isEmpty(centerBatchExchageRootApiUrl) == false) {
							MultiscreenLogger.getInstance()
									.logDebug("== 建立长连接时,收到\"分省验证:不属于本服务区\"通知,中央分省方案的兑换地址前缀先保存到缓存区,centerBatchExchageRootApiUrl="
											+ centerBatchExchageRootApiUrl);
							MsSdkClient.getInstance().setCenterBatchExchangeUrl(context, centerBatchExchageRootApiUrl);
						}

						// 断开之前的连接,3秒后重新连接
						MultiscreenLogger.getInstance().logDebug("== 先断开之前的WebSocket连接"); 
						// stop reports its own stop event and disconnects. The reconnect is
						// scheduled only after this call and the prefix saves above.
						stop();// 先切断之前的socket连接

						// Runs 3000 ms later on messageHandler's handler. It uses msid, m_msid and
						// isBindBefore from this message, and statisticsInfo as it is at that
						// moment. It is skipped only when both ids are empty.
						messageHandler.getHandler().postDelayed(new Runnable() {
							public void run() {
								if (!TextUtils.isEmpty(msid) || !TextUtils.isEmpty(m_msid)) {
									WebSocketClient.getInstance().connect(msid, m_msid, statisticsInfo,isBindBefore);
								}
							}
						}, 3000);
					}
				}
			}
            
        	// Reached for every error message, switched or not. The return below keeps any other
        	// command branch from seeing it.
        	if (callback != null) {
        		((MultiscreenActivity)callback).onCheckResult(mWssCommondInfo.code, mWssCommondInfo.msg, mWssCommondInfo.customParam);
        	}

            return;
        }
    	
        if (mWssCommondInfo != null && mWssCommondInfo.command != null && mWssCommondInfo.command.equals("push")) {
			if (callback != null) {
	            // Parses msg a second time as RPullResponse. Missing data or content reaches the
	            // callback as null rather than being dropped.
	            RPullResponse responseInfo = JSON.parseObject(msg, RPullResponse.class);
				if (responseInfo != null && responseInfo.data != null && responseInfo.data.content != null) {
					((MultiscreenActivity)callback).onContentData(responseInfo.data.content, msid);
				}
				else{
					((MultiscreenActivity)callback).onContentData(null, msid);
				}
			}

			return;
        }

		// Forwards the already parsed base object, so no second parse happens for pull.
		if (mWssCommondInfo != null && mWssCommondInfo.command != null && mWssCommondInfo.command.equals("pull")) {
			if (callback != null) {
				((MultiscreenActivity)callback).onPullDataReceived(mWssCommondInfo);
			}
			
			return;

		}

		if (mWssCommondInfo != null && mWssCommondInfo.command != null
				&& mWssCommondInfo.command.equals("barrage")) {
			if (callback != null) {
				BarrageResponseInfo responseInfo = JSON.parseObject(msg, BarrageResponseInfo.class);
				// Unlike push, a barrage without data is dropped rather than forwarded as null.
				if (responseInfo != null && responseInfo.data != null && responseInfo.data != null) {
					((MultiscreenActivity)callback).onBarrage(responseInfo.data, msid);
				}
			}
			return;
		}
		
		if (mWssCommondInfo != null && mWssCommondInfo.command != null && mWssCommondInfo.command.equals("seek")) {

			if (callback != null) {
				SeekResponseInfo responseInfo = JSON.parseObject(msg, SeekResponseInfo.class);
				// Exceptions thrown by onProgress are caught and printed, so they do not escape
				// the handler.
				MultiscreenLogger.getInstance().logDebug("== call parseMsgFromWSS,mWssCommondInfo=" + (responseInfo.data != null ? responseInfo.data.seekTo : null));
				
				if (responseInfo.data != null) {
					try {
						((MultiscreenActivity)callback).onProgress(responseInfo.data.getSeekTo());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			return;
		}

		// The status requests without the -r suffix carry no payload to the callback; it is told
		// only which status was asked for.
		if (mWssCommondInfo != null && mWssCommondInfo.command != null && mWssCommondInfo.command.equals("status-isPlay")) {

			{
				if (callback != null) {
					((MultiscreenActivity)callback).onStatusIsPlay();
				}
			}

			return;
		}

		if (mWssCommondInfo != null && mWssCommondInfo.command != null && mWssCommondInfo.command.equals("status-currentTime")) {

			{
				if (callback != null) {
					((MultiscreenActivity)callback).onStatusCurrentTime();
				}
			}

			return;
		}
		if (mWssCommondInfo != null && mWssCommondInfo.command != null && mWssCommondInfo.command.equals("status-totalTime")) {

			{
				if (callback != null) {
					((MultiscreenActivity)callback).onStatusTotalTime();
				}
			}

			return;
		}

		if (mWssCommondInfo != null && mWssCommondInfo.command != null && mWssCommondInfo.command.equals("status-light")) {
			{
				if (callback != null) {
					((MultiscreenActivity)callback).onStatusLight();
				}
			}

			return;
		}

		if (mWssCommondInfo != null && mWssCommondInfo.command != null && mWssCommondInfo.command.equals("status-volume")) {
			{
				if (callback != null) {
					((MultiscreenActivity)callback).onStatusVolume();
				}
			}

			return;
		}

		if (mWssCommondInfo != null && mWssCommondInfo.command != null && mWssCommondInfo.getCommand().equals("custom-info")) {
			{
				if (callback != null) {
					// 类型 1002 由本端直接回复,其余交给回调处理
					if(mWssCommondInfo.getCustomInfoType() == 1002) {
						// The reply value is "1" when CommonUtils' install check reports true and
						// "0" otherwise. It is sent through sendCustomInfoResult with the current
						// cgCode. Every other type goes to onStatusCode with its custom param.
						boolean isXiriInstalled = CommonUtils.isXiriInstalled(context);
						if(isXiriInstalled == true) {
							sendCustomInfoResult(1002, "1");
						}
						else {
							sendCustomInfoResult(1002, "0");
						}
					}
					else {
						((MultiscreenActivity)callback).onStatusCode(mWssCommondInfo.getCustomInfoType(), mWssCommondInfo.getCustomParam());
					}
				}
			}

			return;
		}
		
        // A booking without data or content is dropped; both return paths end processing the same
        // way.
        if(mWssCommondInfo != null && mWssCommondInfo.command != null && mWssCommondInfo.command.equals("booking")){
            if(callback != null){
                BookingResponse reList = JSON.parseObject(msg, BookingResponse.class);
                if(reList != null && reList.data != null && reList.getData().getContent() != null){
                	((MultiscreenActivity)callback).onBookingData(reList.getData());
                    return;
                }
            }
            return;
        }
        
        // 处理控制消息
        if(mWssCommondInfo != null && mWssCommondInfo.command != null && mWssCommondInfo.command.equals("control")){
            if(callback != null){
                // msg is parsed again as WssCommondInfo instead of reusing mWssCommondInfo, and
                // only the action reaches the callback.
                WssCommondInfo reList = JSON.parseObject(msg, WssCommondInfo.class);
                if (reList != null) {
                	((MultiscreenActivity)callback).onDeviceCode(reList.getAction());
				}
            }
            return;
        }
        
        // Only the text field of the search data is forwarded; a response without data is dropped.
        if(mWssCommondInfo != null && mWssCommondInfo.command != null && mWssCommondInfo.command.equals("search")){
            if(callback != null){
                SearchResponse reList = JSON.parseObject(msg, SearchResponse.class);
                if (reList != null && reList.getData() != null) {
                	((MultiscreenActivity)callback).onMessage(reList.getData().getText());
				}
            }
            return;
        }

        // 处理连接长连接通知
        if(mWssCommondInfo != null && mWssCommondInfo.command != null && mWssCommondInfo.command.equals("connectedNotify")){
            if(callback != null){
                ((MultiscreenActivity)callback).connectedNotice(msid);
            }
            return;
        }

		if (mWssCommondInfo != null && mWssCommondInfo.command != null
				&& mWssCommondInfo.getCommand().equals("voiceControl")) {

			if (callback != null) {
				// The whole parsed voice command object is forwarded, not a single field.
				VoiceControlCommondInfo responseInfo = JSON.parseObject(msg, VoiceControlCommondInfo.class);
				if (responseInfo != null) {
					((MultiscreenActivity)callback).onVoiceCommand(responseInfo);
				}
			}

			return;
		}

		if (mWssCommondInfo != null && mWssCommondInfo.getCommand() != null && mWssCommondInfo.getCommand().equals("endVideoPlay")) {
			{
				if (callback != null) {
					((MultiscreenActivity)callback).onEndVideo();
				}
			}

			return;
		}

		if (mWssCommondInfo != null && mWssCommondInfo.getCommand() != null && mWssCommondInfo.getCommand().equals("status-content")) {
			{
				if (callback != null) {
					((MultiscreenActivity)callback).onStatusContent();
				}
			}
			return;
		}

		// pushApk and pushImage share PushDataResponse and differ only in the callback:
		// onContentList here, onContentListAlt below. Both pass null when data or file is missing.
		if (mWssCommondInfo != null && mWssCommondInfo.getCommand() != null && mWssCommondInfo.getCommand().equals("pushApk")) {

			if (callback != null) {
				PushDataResponse responseInfo = JSON.parseObject(msg, PushDataResponse.class);
				if (responseInfo != null && responseInfo.getData() != null && responseInfo.getData().getFile() != null) {
					((MultiscreenActivity) callback).onContentList(responseInfo.getData().getFile());
				} else {
					((MultiscreenActivity) callback).onContentList(null);
				}
			}

			return;
		}

		{
			if (mWssCommondInfo != null && mWssCommondInfo.getCommand() != null && mWssCommondInfo.getCommand().equals("pushImage")) {

				if (callback != null) {
					PushDataResponse responseInfo = JSON.parseObject(msg, PushDataResponse.class);
					if (responseInfo != null && responseInfo.getData() != null && responseInfo.getData().getFile() != null) {
						((MultiscreenActivity) callback).onContentListAlt(responseInfo.getData().getFile());
					} else {
						((MultiscreenActivity) callback).onContentListAlt(null);
					}
				}

				return;
			}
		}

		// Forwards the parsed data, or null when the response has none.
		if (mWssCommondInfo != null && mWssCommondInfo.getCommand() != null && mWssCommondInfo.getCommand().equals("customDataSend")) {
			if (callback != null) {
				CustomDataSendResponse responseInfo = JSON.parseObject(msg, CustomDataSendResponse.class);
				if (responseInfo != null && responseInfo.getData() != null) {
					((MultiscreenActivity) callback).onBindInfo(responseInfo.getData());
				} else {
					((MultiscreenActivity) callback).onBindInfo(null);
				}
			}

			return;
		}

		// Each -r reply that reports statistics does so with result "1" before dispatch. This one
		// forwards the code and msg from the base parse with the content, or null.
		if (mWssCommondInfo != null && mWssCommondInfo.getCommand() != null && mWssCommondInfo.getCommand().equals("pull-r")) {

			MultiscreenLogger.getInstance().logDebug("== pull-r");

			// 上报统计
			Map<String, String> paramsPull = new HashMap<String, String>();
			paramsPull.put("type", "MULTI-SCREEN_INTERACTION_PULL");
			paramsPull.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
			paramsPull.put("result", "1");
			MsSdkClient.getInstance();
			AnalyticsManager.updateConfig(paramsPull);

			if (callback != null) {
				RPullResponse responseInfo = JSON.parseObject(msg, RPullResponse.class);
				if (responseInfo != null && responseInfo.getData() != null && responseInfo.getData().getContent() != null) {
					((MultiscreenActivity) callback).onDeviceList(mWssCommondInfo.getCode(), mWssCommondInfo.getMsg(), responseInfo.getData().getContent());
				} else {
					((MultiscreenActivity) callback).onDeviceList(mWssCommondInfo.getCode(), mWssCommondInfo.getMsg(), null);
				}
			}

			return;
		}

		// Same shape as pull-r, but it reports a different statistics type and calls onBindList.
		if (mWssCommondInfo != null && mWssCommondInfo.getCommand() != null && mWssCommondInfo.getCommand().equals("endVideoPlay-r")) {
			MultiscreenLogger.getInstance().logDebug("== endVideoPlay-r");

			// 上报统计
			Map<String, String> paramsPull = new HashMap<String, String>();
			paramsPull.put("type", "MULTI-SCREEN_INTERACTION_ENDVIDEOPLAY");
			paramsPull.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
			paramsPull.put("result", "1");
			MsSdkClient.getInstance();
			AnalyticsManager.updateConfig(paramsPull);

			if (callback != null) {
				RPullResponse responseInfo = JSON.parseObject(msg, RPullResponse.class);
				if (responseInfo != null && responseInfo.getData() != null && responseInfo.getData().getContent() != null) {
					((MultiscreenActivity) callback).onBindList(mWssCommondInfo.getCode(), mWssCommondInfo.getMsg(), responseInfo.getData().getContent());
				} else {
					((MultiscreenActivity) callback).onBindList(mWssCommondInfo.getCode(), mWssCommondInfo.getMsg(), null);
				}
			}

			return;
		}

		// Reports no statistics. A missing data or content is forwarded as null.
		if (mWssCommondInfo != null && mWssCommondInfo.getCommand() != null && mWssCommondInfo.getCommand().equals("fourVideoStatus-r")) {

			if (callback != null) {
				RPullResponse responseInfo = JSON.parseObject(msg, RPullResponse.class);
				if (responseInfo != null && responseInfo.getData() != null && responseInfo.getData().getContent() != null) {
					((MultiscreenActivity) callback).onFourWayPlayerStatus(responseInfo.getData().getContent());
				} else {
					((MultiscreenActivity) callback).onFourWayPlayerStatus(null);
				}
			}

			return;
		}

		// Like fourVideoStatus-r, it records no statistics and passes null when content is
		// missing.
		if (mWssCommondInfo != null && mWssCommondInfo.getCommand() != null && mWssCommondInfo.getCommand().equals("passiveVideoContent-r")) {

			if (callback != null) {
				RPullResponse responseInfo = JSON.parseObject(msg, RPullResponse.class);
				if (responseInfo != null && responseInfo.getData() != null && responseInfo.getData().getContent() != null) {
					((MultiscreenActivity) callback).onPassiveVideoPlay(responseInfo.getData().getContent());
				} else {
					((MultiscreenActivity) callback).onPassiveVideoPlay(null);
				}
			}

			return;
		}

		if (mWssCommondInfo != null && mWssCommondInfo.getCommand() != null && mWssCommondInfo.getCommand().equals("passiveCommonInfo-r")) {

			// The else branch passes null when parsing returns null. Unlike other replies, there
			// is no check on data.
			if (callback != null) {
				RPassiveInfo responseInfo = JSON.parseObject(msg, RPassiveInfo.class);
				if (responseInfo != null) {
					((MultiscreenActivity) callback).onPassiveStatus(responseInfo);
				} else {
					((MultiscreenActivity) callback).onPassiveStatus(null);
				}
			}
			return;
		}

		if (mWssCommondInfo != null && mWssCommondInfo.getCommand() != null && mWssCommondInfo.getCommand().equals("search-r")) {
			MultiscreenLogger.getInstance().logDebug("== search-r");

			if (callback != null) {
				// Statistics are reported only when callback is set, because they sit inside this
				// branch. The text field is the content's toString, or empty when data or content
				// is missing.
				RSearchResponse responseInfo = JSON.parseObject(msg, RSearchResponse.class);

				Map<String, String> paramsPull = new HashMap<String, String>();
				paramsPull.put("type", "MULTI-SCREEN_INTERACTION_SEARCH");
				paramsPull.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
				paramsPull.put("text", (responseInfo.getData() != null && responseInfo.getData().getContent() != null) ? responseInfo.getData().getContent().toString() : "");
				paramsPull.put("result", "1");
				MsSdkClient.getInstance();
				AnalyticsManager.updateConfig(paramsPull);

				if (responseInfo.getData() != null && responseInfo.getData().getContent() != null) {
					((MultiscreenActivity) callback).onVoiceSearchResult(responseInfo.getData().getContent());
				} else {
					((MultiscreenActivity) callback).onVoiceSearchResult(null);
				}
			}

			return;
		}

		// For numeric status replies, -1 stands in when data is missing. This reply sends the
		// isPlay value to onPlayStatus.
		if (mWssCommondInfo != null && mWssCommondInfo.getCommand() != null && mWssCommondInfo.getCommand().equals("status-isPlay-r")) {
			MultiscreenLogger.getInstance().logDebug("== status-isPlay-r");

			// 上报统计
			Map<String, String> paramsPull = new HashMap<String, String>();
			paramsPull.put("type", "MULTI-SCREEN_INTERACTION_GETPLAYERSTATUS");
			paramsPull.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
			paramsPull.put("result", "1");
			MsSdkClient.getInstance();
			AnalyticsManager.updateConfig(paramsPull);

			if (callback != null) {
				RPlayerStatusResponse responseInfo = JSON.parseObject(msg, RPlayerStatusResponse.class);
				if (responseInfo != null && responseInfo.getData() != null) {
					((MultiscreenActivity) callback).onPlayStatus(responseInfo.getData().getIsPlay());
				} else {
					((MultiscreenActivity) callback).onPlayStatus(-1);
				}
			}

			return;
		}

		// Same pattern as status-isPlay-r: a total-time statistics event, then getTotalTime or -1
		// to onTotalTime.
		if (mWssCommondInfo != null && mWssCommondInfo.getCommand() != null && mWssCommondInfo.getCommand().equals("status-totalTime-r")) {

			{
				MultiscreenLogger.getInstance().logDebug("== status-totalTime-r");

				// 上报统计
				Map<String, String> paramsPull = new HashMap<String, String>();
				paramsPull.put("type", "MULTI-SCREEN_INTERACTION_GETTOTALTIME");
				paramsPull.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
				paramsPull.put("result", "1");
				MsSdkClient.getInstance();
				AnalyticsManager.updateConfig(paramsPull);

				if (callback != null) {
					RTotalTimeStatusResponse responseInfo = JSON.parseObject(msg, RTotalTimeStatusResponse.class);
					if (responseInfo != null && responseInfo.getData() != null) {
						((MultiscreenActivity) callback).onTotalTime(responseInfo.getData().getTotalTime());
					} else {
						((MultiscreenActivity) callback).onTotalTime(-1);
					}
				}
			}

			return;
		}

		// Same pattern: a current-time statistics event, then getCurrentTime or -1 to onPlayTime.
		if (mWssCommondInfo != null && mWssCommondInfo.getCommand() != null && mWssCommondInfo.getCommand().equals("status-currentTime-r")) {
			{
				MultiscreenLogger.getInstance().logDebug("== status-currentTime-r");

				// 上报统计
				Map<String, String> paramsPull = new HashMap<String, String>();
				paramsPull.put("type", "MULTI-SCREEN_INTERACTION_GETCURRENTTIME");
				paramsPull.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
				paramsPull.put("result", "1");
				MsSdkClient.getInstance();
				AnalyticsManager.updateConfig(paramsPull);

				if (callback != null) {
					RCurrentTimeStatusResponse responseInfo = JSON.parseObject(msg, RCurrentTimeStatusResponse.class);
					if (responseInfo != null && responseInfo.getData() != null) {
						((MultiscreenActivity) callback).onPlayTime(responseInfo.getData().getCurrentTime());
					} else {
						((MultiscreenActivity) callback).onPlayTime(-1);
					}
				}
			}

			return;
		}

		// Same pattern: a volume statistics event, then getVolume or -1 to onVolume.
		if (mWssCommondInfo != null && mWssCommondInfo.getCommand() != null && mWssCommondInfo.getCommand().equals("status-volume-r")) {
			{
				MultiscreenLogger.getInstance().logDebug("== status-volume-r");

				// 上报统计
				Map<String, String> paramsPull = new HashMap<String, String>();
				paramsPull.put("type", "MULTI-SCREEN_INTERACTION_GETVOLUME");
				paramsPull.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
				paramsPull.put("result", "1");
				MsSdkClient.getInstance();
				AnalyticsManager.updateConfig(paramsPull);

				if (callback != null) {
					RVolumnLevelStatusResponse responseInfo = JSON.parseObject(msg, RVolumnLevelStatusResponse.class);
					if (responseInfo != null && responseInfo.getData() != null) {
						((MultiscreenActivity) callback).onVolume(responseInfo.getData().getVolume());
					} else {
						((MultiscreenActivity) callback).onVolume(-1);
					}
				}
			}

			return;
		}

		// Same pattern: a light statistics event, then getLight or -1 to onBacklight.
		if (mWssCommondInfo != null && mWssCommondInfo.getCommand() != null && mWssCommondInfo.getCommand().equals("status-light-r")) {
			{
				MultiscreenLogger.getInstance().logDebug("== status-light-r");

				// 上报统计
				Map<String, String> paramsPull = new HashMap<String, String>();
				paramsPull.put("type", "MULTI-SCREEN_INTERACTION_GETLIGHT");
				paramsPull.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
				paramsPull.put("result", "1");
				MsSdkClient.getInstance();
				AnalyticsManager.updateConfig(paramsPull);

				if (callback != null) {
					RLightLevelStatusResponse responseInfo = JSON.parseObject(msg, RLightLevelStatusResponse.class);
					if (responseInfo != null && responseInfo.getData() != null) {
						((MultiscreenActivity) callback).onBacklight(responseInfo.getData().getLight());
					} else {
						((MultiscreenActivity) callback).onBacklight(-1);
					}
				}
			}

			return;
		}

		// Reports a content-info statistics event. The content, or null when missing, goes to
		// onCurrentVideo.
		if (mWssCommondInfo != null && mWssCommondInfo.getCommand() != null && mWssCommondInfo.getCommand().equals("status-content-r")) {

			MultiscreenLogger.getInstance().logDebug("== status-content-r");

			// 上报统计
			Map<String, String> paramsPull = new HashMap<String, String>();
			paramsPull.put("type", "MULTI-SCREEN_INTERACTION_GETCONTENTINFO");
			paramsPull.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
			paramsPull.put("result", "1");
			MsSdkClient.getInstance();
			AnalyticsManager.updateConfig(paramsPull);

			if (callback != null) {
				RPullResponse responseInfo = JSON.parseObject(msg, RPullResponse.class);
				if (responseInfo != null && responseInfo.getData() != null && responseInfo.getData().getContent() != null) {
					((MultiscreenActivity) callback).onCurrentVideo(responseInfo.getData().getContent());
				} else {
					((MultiscreenActivity) callback).onCurrentVideo(null);
				}
			}

			return;
		}

		// Statistics are reported only when callback is set. customInfoType becomes the string of
		// the type, or "-1", and customParam falls back to "". The callback gets the type and
		// info, or -1 and "" when data is missing.
		if (mWssCommondInfo != null && mWssCommondInfo.getCommand() != null && mWssCommondInfo.getCommand().equals("custom-info-r")) {
			MultiscreenLogger.getInstance().logDebug("== custom-info-r");

			if (callback != null) {
				RCustomStatusResponse responseInfo = JSON.parseObject(msg, RCustomStatusResponse.class);

				Map<String, String> paramsPull = new HashMap<String, String>();
				paramsPull.put("type", "MULTI-SCREEN_INTERACTION_GETCUSTOMSTATUSINFO");
				paramsPull.put("customInfoType", (responseInfo.getData() != null ? responseInfo.getData().getCustomInfoType() : -1) + "");
				paramsPull.put("customParam", responseInfo.getData() != null ? responseInfo.getData().getCustomStatusInfo() : "");
				paramsPull.put("timestamp", MsSdkClient.getInstance().currentTimestamp());
				paramsPull.put("result", "1");
				MsSdkClient.getInstance();
				AnalyticsManager.updateConfig(paramsPull);

				if (responseInfo.getData() != null) {
					((MultiscreenActivity) callback).onCustomStatus(responseInfo.getData().getCustomInfoType(), responseInfo.getData().getCustomStatusInfo());
				} else {
					((MultiscreenActivity) callback).onCustomStatus(-1, "");
				}
			}

			return;
		}
    }

   
}
