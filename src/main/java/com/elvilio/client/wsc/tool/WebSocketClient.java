/*
 * Keeps one WebSocket connection to a multiscreen server open on Android, with a heartbeat,
 * backoff retries and handling of network changes. connect or reconnect builds a query URL from
 * the ids and statistics and enqueues an okhttp3.ws call, whose SocketListener handles open,
 * failure, pong and incoming text. Status changes, log lines and the restart after a missed pong
 * all go through messageHandler as messages 100, 101 and 102. The retry, ping and pong-check
 * timers are Runnables posted on that same handler, while socket sends and closes run on a
 * single-thread executor. The status field, userDisconnected and retryCount together decide
 * whether a retry, reconnect or ping goes ahead.
 */
package com.elvilio.client.wsc.tool;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import app.common.util.CommonUtils;
import app.device2.HandlerHolder;
import app.http2.HostSetting;
import app.multiscreen.EncodeSendTask;
import app.multiscreen.OnClosedCallback;
import app.multiscreen.RemoveTimeoutTask;
import app.multiscreen.TextSendTask;
import app.multiscreen.callback.SendCallback;
import app.multiscreen.config.ServerUrls;
import app.multiscreen.log.MultiscreenLogger;
import com.elvilio.client.bean.SendMsgQueryInfo;
import com.elvilio.client.bean.WscStatisticsInfo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.ws.WebSocket;
import okhttp3.ws.WebSocketCall;
import okhttp3.ws.WebSocketListener;
import okio.Buffer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class WebSocketClient {
    /**
     * Filled on the first getInstance call; all connection state lives in fields, so callers share
     * one client through it.
     */
    public static WebSocketClient instance = null;
    /**
     * Used for network checks, the device id fallback and the request sign; connect passes it to
     * getNetworkType before anything else.
     */
    public Context context;
    /**
     * The open socket, set in onOpen and cleared when a close started by disconnect or pingTask
     * finishes; sendMessage and sendPingTask send nothing while it is null.
     */
    public WebSocket webSocket;
    /**
     * One worker thread, so sends, pings and closes reach the socket in the order they were
     * queued.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Messages sent and still waiting, by message id; RemoveTimeoutTask ends each wait. */
    public final Map<String, SendMsgQueryInfo> attributes = new HashMap<String, SendMsgQueryInfo>();
    /**
     * Told of status changes and log lines, through messageHandler and also directly from connect.
     */
    public ConnectionListener listener;

    /**
     * appId and appKey go into the connect URL, and appKey also into the sign; startConnect strips
     * dashes from clientId without a null check, so clientId has to be set before the first
     * connect.
     */
    public String appKey, appId, clientId;

    public NetworkReceiver networkReceiver;
    /**
     * mscId is this client's id and targetMscId the peer it targets; both are kept so reconnect
     * can reopen with the same pair.
     */
    public String mscId, targetMscId;

    /**
     * Set by disconnect and cleared by each connect; while it is set, onFailure schedules no retry
     * and NetworkReceiver does not reconnect.
     */
    public boolean userDisconnected;

    /**
     * The pending or open call, stored before enqueue so disconnect and pingTask can cancel it.
     */
    public WebSocketCall webSocketCall;

    /**
     * Used instead of ServerUrls.wsUrl when not empty.
     */
    public String baseUrl;

    public int failCount;

    /**重连相关属性*/
    public int retryCount;

    /**
     * Last statistics passed to connect, reused on reconnect to fill the URL again.
     */
    public WscStatisticsInfo statisticsInfo;

    /**
     * Target of the last startConnect, set after the call is enqueued.
     */
    public String mMsid;

    /**
     * How long sendMessage keeps a message's wait open before RemoveTimeoutTask runs: 10 000 ms.
     */
    public int timeoutMillis = 10 * 1000;// 超时时间

    /**
     * Written from many places, both directly and through message 101; connect, reconnect and the
     * timers read it to decide whether to act.
     */
    public Status status = Status.Unkown;

    /**
     * Last result of a network check in reconnectTask or NetworkReceiver.
     */
    public boolean networkAvailable = true;

    /** Time between a pong and the next ping; the server's config.time replaces it. */
    public int heartBeatMillis = 30 * 1000;

    /** Given with the connect that opened the current socket, and handed back with each message. */
    public boolean isBindBefore;

    /** True when the current socket was opened because the network came back. */
    public boolean isLocalBreak;

    /** Where received messages go (MultiscreenClient's handler, message 100). */
    public HandlerHolder clientMessageHandler;

    /** Numbers the messages sent, for their ids. */
    public int messageCount;

    /**
     * 重连超时时间
     */
    public int getReconnectDelay () {
        // Backoff by retryCount, with jitter from randomInRange: 1 gives 5–60 s, 2 to 4 give 20–60
        // s, 5 to 7 give 1–10 min, and 0 or anything above 7 gives 10–60 min. For example
        // retryCount 3 yields a value in 20 000..60 000 ms.
        int delayTime = 0;
        if (retryCount == 1) {
            delayTime = randomInRange(5 * 1000, 60 * 1000);
        } else if (retryCount == 2 || retryCount == 3 || retryCount == 4) {
            delayTime = randomInRange(20 * 1000, 60 * 1000);
        } else if (retryCount == 5 || retryCount == 6 || retryCount == 7) {
            delayTime = randomInRange(60 * 1000, 10 * 60 * 1000);
        } else {
            delayTime = randomInRange(10 * 60 * 1000, 60 * 60 * 1000);
        }
        MultiscreenLogger.getInstance().logDebug(new StringBuilder()
                .append("== getReconnectDelayTime,retryConnectTime=")
                .append(retryCount).append("次,delayTime=")
                .append(delayTime / 1000).append("秒").toString());
        return delayTime;
    }

    /**
     * Creates the single client on first use and returns the same one afterwards.
     */
    public static WebSocketClient getInstance () {
        if (instance == null) {
            instance = new WebSocketClient();
        }
        return instance;
    }

    /**
     * Starts a first connection unless there is no network or a connect is already in progress;
     * isLocalBreak is passed as false, unlike the reconnect that NetworkReceiver starts.
     */
    public void connect (String msid, String m_msid, WscStatisticsInfo statisticsInfo, boolean isBindBefore) {
        // This local shadows the field; comparisons below use this.status for the field.
        Status status = Status.Connecting;
        // Any network type other than -1000 counts as available.
        boolean networkAvailable = CommonUtils.getNetworkType(context) != -1000;
        if (!networkAvailable) {
            //无网，不让连接了
            if (this.status != Status.NoNetwork) {
                this.status = Status.NoNetwork;
                messageHandler.handler.sendMessage(messageHandler
                        .handler
                        .obtainMessage(101, Status.NoNetwork));
            }
            // msid, target and statistics are kept even when no connection is tried, and
            // userDisconnected is cleared, so the network receiver's later reconnect() has them
            // and is allowed to run.
            userDisconnected = false;
            mscId   = msid;
            targetMscId = m_msid;
            this.statisticsInfo = statisticsInfo;
            MultiscreenLogger.getInstance().logDebug(new StringBuilder()
                    .append("== ").append("网络连接不可用,直接不让连接了").toString());
            return;
        }
        // A second connect while Connecting only repeats the Connecting status to listeners and
        // opens no second socket; from any other status a new call is started.
        if (this.status == status) {
            MultiscreenLogger.getInstance().logDebug(new StringBuilder()
                    .append("== ").append("正在连接中,不需要重新连接").toString());
            messageHandler.handler.sendMessage(messageHandler.handler.obtainMessage(101, status));
            return;
        }
        if (listener != null) {
            // The listener is told at once here, not through message 101, so it hears Connecting
            // before startConnect logs.
            listener.onStatusChanged(status, 0);
        }
        this.status = status;
        // Drops a pending retry so it cannot start a second socket alongside this one.
        messageHandler.handler.removeCallbacks(reconnectTask);
        startConnect(msid, m_msid, false, isBindBefore, statisticsInfo);
    }

    /**
     * sendPingTask pings only in Connected and Conneted_Ping_Pong; reconnectTask acts only in
     * Disconnect and reConnecting.
     */
    public enum Status {
        Unkown,//未知初始状态
        NoNetwork,//无网络
        Connecting,//连接中
        Connected,// 连接成功
        Conneted_Ping_Pong, //连接成功且收发ping pong成功
        reConnecting,// 重连中
        Disconnect;//断开
    }

    /**
     * Stops all three timers and closes the current socket on the executor.
     */
    public void disconnect () {
        // Set first so an onFailure caused by this close does not schedule a retry.
        userDisconnected = true;
        messageHandler.handler.removeCallbacks(reconnectTask);
        messageHandler.handler.removeCallbacks(pingTask);
        messageHandler.handler.removeCallbacks(sendPingTask);
        MultiscreenLogger.getInstance().logDebug("== call disConnect!");
        // The socket and call are captured now; onClosed clears the fields only if they still hold
        // these, so a connection opened while the close was running is kept.
        final WebSocket closingSocket = webSocket;
        final WebSocketCall closingCall = webSocketCall;
        CommonUtils.closeConnectAsync(executor, closingSocket, 1000, new OnClosedCallback() {
            @Override
            public void onClosed () {
                if (webSocket != null && webSocket == closingSocket) {
                    webSocket = null;
                }
                if (closingCall != null) {
                    try {
                        // cancel is still called on the captured call even when a newer one has
                        // replaced webSocketCall.
                        closingCall.cancel();
                        if (webSocketCall == closingCall) {
                            webSocketCall = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Inclusive of both ends: Math.random() is below 1, so the product floors to 0..max-min; for
     * min 5000 and max 60000 the result is 5000..60000.
     */
    public final int randomInRange (int min, int max) {
        return (int) (Math.random() * (max - min + 1)) + min;
    }

    /**
     * Message 100 on the handler, which forwards the text to listener.log and MultiscreenLogger.
     */
    public final void postLog (String log) {
        messageHandler.handler.sendMessage(messageHandler.handler.obtainMessage(100, log));
    }

    /**
     * Needs a stored mscId. The reConnecting check keeps two attempts from starting at once.
     * Retries always pass isBindBefore as false.
     */
    public void reconnect (boolean isLocalBreak) {
        // Cancels a pending retry first, even when the checks below then stop the attempt.
        messageHandler.handler.removeCallbacks(reconnectTask);
        if (!TextUtils.isEmpty(mscId)) {
            if (status != Status.reConnecting) {
                // Status is set here directly so a second reconnect in the same pass is blocked
                // before message 101 is handled.
                status = Status.reConnecting;
                messageHandler.handler.sendMessage(messageHandler.handler.obtainMessage(101,  Status.reConnecting));
                startConnect(mscId, targetMscId, isLocalBreak, false, statisticsInfo);
            }
        }
    }


    /**
     * Self-rescheduling retry loop. It acts only in Disconnect or reConnecting. Each pass with
     * network tries once and schedules itself with the current backoff; a failed attempt bumps
     * retryCount in onFailure. Without network it stops rescheduling and waits for NetworkReceiver.
     */
    public Runnable reconnectTask = new Runnable() {
        @Override
        public void run () {
            Status disconnect = Status.Disconnect;
            // Removing itself first keeps at most one copy queued after the repost below.
            messageHandler.handler.removeCallbacks(reconnectTask);
            // In Connected, Connecting or NoNetwork the task stops and does not repost.
            if (status == disconnect || status == Status.reConnecting) {
                boolean networkAvailable = CommonUtils.getNetworkType(context) != -1000;
                if (networkAvailable) {
                    logToClient("== 网络连接可用!");
                    WebSocketClient.this.networkAvailable = true;
                } else {
                    WebSocketClient.this.networkAvailable = false;
                    messageHandler.handler.sendMessage(messageHandler.handler.obtainMessage(100, "== 网络连接不可用!"));
                }
                if (!WebSocketClient.this.networkAvailable) {
                    // From reConnecting the status becomes NoNetwork; Disconnect is left as is,
                    // and NetworkReceiver reconnects from either one.
                    if (status != Status.Disconnect) {
                        status = Status.NoNetwork;
                        messageHandler.handler.sendMessage(
                                messageHandler.handler.obtainMessage(101, Status.NoNetwork));
                    }
                } else {
                    // While an attempt is still in reConnecting, reconnect does nothing, but the
                    // task still reposts and rechecks after the next backoff; onOpen and onFailure
                    // remove it.
                    reconnect(false);
                    messageHandler.handler.postDelayed(reconnectTask, getReconnectDelay());
                }
            }
        }
    };
    /**
     * Text of the last ping sent.
     */
    public String pingPayload;
    /**
     * Cleared when a ping goes out and set by onPong; pingTask reads it 5 s later.
     */
    public boolean pongReceived;

    /**
     * Records the connect arguments, builds the request URL and enqueues a new okhttp3.ws call,
     * whose result arrives in SocketListener.onOpen or onFailure. It does not close an existing
     * socket itself.
     */
    public void startConnect (String msid, final String m_msid, boolean isLocalBreak, boolean isBindBefore, WscStatisticsInfo statisticsInfo) {
        if (status == Status.reConnecting) {
            messageHandler.handler.sendMessage(messageHandler.handler.obtainMessage(100, "== 开始重连!"));
        } else {
            messageHandler.handler.sendMessage(messageHandler.handler.obtainMessage(100, "== 开始连接!"));
        }
        MultiscreenLogger.getInstance().logDebug(new StringBuilder()
                .append("== call WebSocketClient startConnect,").append("msid=")
                .append(msid).append(",")
                .append("m_msid=").append(m_msid).toString());
        // Cleared so failures of this new call schedule retries again.
        userDisconnected = false;
        this.mscId = msid;
        this.targetMscId = m_msid;
        this.statisticsInfo = statisticsInfo;
        this.isLocalBreak = isLocalBreak;
        this.isBindBefore = isBindBefore;
        // A new OkHttpClient for each attempt, with every timeout given as 3000 in
        // TimeUnit.SECONDS.
        OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(3000, TimeUnit.SECONDS)
                .readTimeout(3000, TimeUnit.SECONDS)
                .writeTimeout(3000, TimeUnit.SECONDS)
                .build();
        //统计参数
        String epgAccountIdentity = statisticsInfo != null ? statisticsInfo.epgaccountidentity : "";
        // Each statistic falls back to an empty string when statisticsInfo is null, so the query
        // always carries every key.
        String copyrighteId = statisticsInfo != null ? statisticsInfo.copyrighteId : "";
        String stbId = statisticsInfo != null ? statisticsInfo.stbid : "";
        String epgProvince = statisticsInfo != null ? statisticsInfo.epgprovince : "";
        String epgCitycode = statisticsInfo != null ? statisticsInfo.epgcitycode : "";
        String brand = statisticsInfo != null ? statisticsInfo.brand : "";
        String userId = statisticsInfo != null ? statisticsInfo.userid : "";
        String phoneNo = statisticsInfo != null ? statisticsInfo.phoneno : "";
        String imei = statisticsInfo != null ? statisticsInfo.imei : "";
        String platform = statisticsInfo != null ? statisticsInfo.platform : "";
        String lancherUserid = statisticsInfo != null ? statisticsInfo.lancherUserid : "";
        String lancherProvince = statisticsInfo != null ? statisticsInfo.lancherProvince : "";
        String lancherStbid = statisticsInfo != null ? statisticsInfo.lancherStbid : "";

        // An empty imei is replaced by the device id from CommonUtils; if that throws, imei stays
        // empty.
        if (TextUtils.isEmpty(imei)) {
            imei = "";
            try {
                imei = CommonUtils.getTelephonyDeviceId(context);
            } catch (Exception e) {
            }
        }
        // The stripped value is stored back, so the dashes are gone from clientId for later
        // callers too.
        clientId = clientId.replaceAll("-", "");

        // The query has no leading separator and is joined to serverUrl as it is, so the base URL
        // must end where the first parameter begins.
        String urlTemp = "";
        urlTemp = new StringBuilder().append(urlTemp)
                .append("mscid=").append(mscId).toString();
        urlTemp = new StringBuilder().append(urlTemp)
                .append("&appid=").append(appId).toString();
        urlTemp = new StringBuilder().append(urlTemp)
                .append("&key=").append(appKey).toString();
        // The timestamp parameter carries whatever CommonUtils.buildRequestSign computes from
        // mscId and appKey.
        urlTemp = new StringBuilder().append(urlTemp)
                .append("&timestamp=")
                .append(CommonUtils.buildRequestSign(context, mscId, appKey)).toString();
        urlTemp = new StringBuilder().append(urlTemp)
                .append("&brand=").append(brand).toString();
        urlTemp = new StringBuilder().append(urlTemp)
                .append("&userid=").append(userId).toString();
        urlTemp = new StringBuilder().append(urlTemp)
                .append("&phoneno=").append(phoneNo).toString();
        urlTemp = new StringBuilder().append(urlTemp)
                .append("&epgaccountidentity=").append(epgAccountIdentity).toString();
        urlTemp = new StringBuilder().append(urlTemp)
                .append("&copyrighteid=").append(copyrighteId).toString();
        urlTemp = new StringBuilder().append(urlTemp)
                .append("&imei=").append(imei).toString();
        urlTemp = new StringBuilder().append(urlTemp)
                .append("&stbid=").append(stbId).toString();
        urlTemp = new StringBuilder().append(urlTemp)
                .append("&epgprovince=").append(epgProvince).toString();
        urlTemp = new StringBuilder().append(urlTemp)
                .append("&epgcitycode=").append(epgCitycode).toString();
        urlTemp = new StringBuilder().append(urlTemp)
                .append("&platform=").append(platform).toString();
        urlTemp = new StringBuilder().append(urlTemp)
                .append("&lancherUserid=").append(lancherUserid).toString();
        urlTemp = new StringBuilder().append(urlTemp)
                .append("&lancherProvince=").append(lancherProvince).toString();
        urlTemp = new StringBuilder().append(urlTemp)
                .append("&lancherStbid=").append(lancherStbid).toString();

        // target_mscid is added only when a target is given, so a connect with no target has no
        // such key.
        if (!TextUtils.isEmpty(m_msid)) {
            urlTemp = new StringBuilder().append(urlTemp)
                    .append("&target_mscid=").append(m_msid).toString();
        }
        String serverUrl = TextUtils.isEmpty(baseUrl) ? ServerUrls.wsUrl : baseUrl;
        String requestUrl = HostSetting.resolve(serverUrl + urlTemp);
        // only the server address is logged, the query carries the key and user data
        MultiscreenLogger.getInstance().logDebug(new StringBuilder()
                .append("== call WebSocketClient requestUrl=").append(serverUrl).toString());
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(requestUrl);
        Request request = requestBuilder.build();

        // webSocketCall is replaced before enqueue, so a cancel from disconnect or pingTask
        // reaches this new call.
        WebSocketCall call = WebSocketCall.create(httpClient, request);
        webSocketCall = call;
        // Each call gets its own SocketListener holding m_msid, so messages from this socket carry
        // the target it was opened with.
        WebSocketListener listener = new SocketListener(m_msid);
        call.enqueue(listener);

        mMsid = m_msid;
        MultiscreenLogger.getInstance().logDebug("== call WebSocketClient startConnect end");
    }

    /**
     * Pong check, posted 5 s after each ping. When no pong came, it closes the socket, cancels the
     * call and sends message 102, which reconnects and starts the retry timer; when a pong did
     * come it does nothing, since onPong has already scheduled the next ping.
     */
    public Runnable pingTask = new Runnable() {

        @Override
        public void run () {
            // Removing itself drops any duplicate still queued.
            messageHandler.handler.removeCallbacks(this);
            if (!pongReceived) {
                messageHandler.handler.sendMessage(messageHandler.handler.obtainMessage(100, "== 发送ping心跳,5秒后接收不到pong"));
                // The retry timer is cleared here and restarted by message 102 once the close
                // completes.
                messageHandler.handler.removeCallbacks(reconnectTask);//清空重连的task
                CommonUtils.closeConnectAsync(executor, webSocket, 1000, new OnClosedCallback() {
                    @Override
                    public void onClosed () {
                        logToClient("== 关闭websocket长连接成功!");
                        if (webSocket != null) {
                            webSocket = null;
                        }
                        if (webSocketCall != null) {
                            try {
                                webSocketCall.cancel();
                                webSocketCall = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        logToClient("== 重新建立websocket长连接");
                        // Message 102 is sent only after the close has finished, so the reconnect
                        // does not run alongside the old socket's close.
                        messageHandler.handler.sendEmptyMessage(102);
                    }
                });

            }
        }
    };

    /**
     * Heartbeat step: sends a ping and posts pingTask for 5 s later. onOpen posts it at once, and
     * onPong posts it heartBeatMillis after each pong.
     */
    public Runnable sendPingTask = new Runnable() {
        @Override
        public void run () {
            messageHandler.handler.removeCallbacks(this);
            //发ping
            Status connected_ping_pong = Status.Conneted_Ping_Pong;
            // In any other status no ping is sent and nothing is rescheduled, so the heartbeat
            // stops until the next onOpen.
            if (status == Status.Connected || status == connected_ping_pong) {
                // The payload is "ping[" followed by the current time in milliseconds and "]".
                String pingTime = "" + System.currentTimeMillis();
                String payload = "ping[" + pingTime + "]";
                pingPayload = payload;
                logToClient(new StringBuilder().append("== ").append(pingPayload).append(",server:")
                        .append(ServerUrls.wsUrl).toString());
                if (webSocket != null && executor != null && !TextUtils.isEmpty(pingPayload)) {
                    // EncodeSendTask runs on the executor, queued behind any pending text sends.
                    executor.execute(new EncodeSendTask(pingPayload, webSocket));
                }
                // Cleared so that pingTask sees only a pong that arrives after this ping.
                pongReceived = false;
                messageHandler.handler.removeCallbacks(pingTask);
                messageHandler.handler.postDelayed(pingTask, 5 * 1000);
            }
        }
    };

    /**
     * Runs status updates and logging on the handler's thread: 100 logs to the listener and
     * MultiscreenLogger, 101 stores the status and tells the listener, 102 reconnects after a
     * missed pong.
     */
    public HandlerHolder messageHandler = new HandlerHolder() {
        @Override
        public void onMessage (final Message msg) {
            switch (msg.what) {
                case 100://打印
                    ConnectionListener listener = WebSocketClient.this.listener;
                    if (listener != null) {
                        listener.log((String) msg.obj);
                    }
                    MultiscreenLogger.getInstance().logDebug((String) msg.obj);
                    break;
                case 101://状态变化
                    // The status is written again even when the sender already set it, so the last
                    // 101 handled decides the field.
                    status = (Status) msg.obj;
                    ConnectionListener l = WebSocketClient.this.listener;
                    if (l != null) {
                        l.onStatusChanged((Status) msg.obj, 0);
                    }
                    break;
                case 102:
                    reconnect(false);
                    // After a missed pong retryCount is normally 0, since onOpen reset it, so
                    // reconnectTask is scheduled 10–60 min ahead; an onFailure of the new attempt
                    // replaces that with a shorter delay.
                    messageHandler.handler.postDelayed(reconnectTask, getReconnectDelay());
                    break;
            }
        }
    };

    public void logToClient (String msg) {
        messageHandler.handler.sendMessage(messageHandler.handler.obtainMessage(100, msg));
    }


    /**
     * Reconnects when the network returns and marks NoNetwork when it goes away.
     */
    public class NetworkReceiver extends BroadcastReceiver {

        public NetworkReceiver () {
        }

        @Override
        public void onReceive (Context context, Intent intent) {
            Status status = Status.NoNetwork;
            Status disconnect = Status.Disconnect;
            MultiscreenLogger.getInstance().logDebug(new StringBuilder().append("==")
                    .append("intent Action = ").append(intent.getAction()).toString());
            MultiscreenLogger.getInstance().logDebug(new StringBuilder().append("==")
                    .append("intent toString = ").append(intent.toString()).toString());
            MultiscreenLogger.getInstance().logDebug(new StringBuilder().append("==")
                    .append("intent getDataString = ").append(intent.getDataString()).toString());
            MultiscreenLogger.getInstance().logDebug(new StringBuilder().append("==")
                    .append("intent getData = ").append(intent.getData()).toString());
            // Ignored while the context is an Activity that is finishing.
            if (WebSocketClient.this.context instanceof Activity && ((Activity) WebSocketClient.this.context).isFinishing()) {
                return;
            }
            boolean networkAvailable = CommonUtils.getNetworkType(WebSocketClient.this.context) != -1000;
            if (networkAvailable) {
                logToClient("== 检测到网络状态变化,网络连接上了!");
                WebSocketClient.this.networkAvailable = true;
                // Reconnects only from Disconnect or NoNetwork, with isLocalBreak true so received
                // messages are flagged as coming after a network switch; reconnect also needs a
                // stored mscId.
                if (WebSocketClient.this.status == disconnect || WebSocketClient.this.status == status) {
                    if (!userDisconnected) {
                        reconnect(true);
                    }
                }
            } else {
                logToClient("== 网络状态发生变化,网络断开了!");
                WebSocketClient.this.networkAvailable = false;
                // A Disconnect status is left as is; every other status becomes NoNetwork, and
                // both let the branch above reconnect later.
                if (WebSocketClient.this.status != disconnect) {
                    WebSocketClient.this.status = status;
                    messageHandler.handler.sendMessage(messageHandler.handler.obtainMessage(101, status));
                }
            }
        }
    }

    /**
     * Sets who hears the connection's status changes and log lines.
     */
    public void setListener (ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the time between a pong and the next ping.
     */
    public void setHeartBeatMillis (int heartBeatMillis) {
        // Takes effect from the next pong, when sendPingTask is next scheduled.
        this.heartBeatMillis = heartBeatMillis;
    }

    /**
     * Sends a text message on the executor. Each message waits under its own id until
     * RemoveTimeoutTask ends the wait after timeoutMillis and tells callback. Without an open
     * socket nothing is sent and callback is not told.
     */
    public void sendMessage (String msg, SendCallback callback) {
        // Read once so a close finishing on another thread cannot change the socket between the
        // check and the send.
        WebSocket socket = webSocket;
        if (socket == null || TextUtils.isEmpty(msg)) {
            logToClient("== 长连接未建立,消息未发送:" + msg);
            return;
        }
        // Ids join mscId and a running count, e.g. mscId "abc" on the third send gives "abc-3";
        // the id is only a map key and is not put into the sent text.
        String msgId = mscId + "-" + (++messageCount);
        SendMsgQueryInfo info = new SendMsgQueryInfo();
        info.sendMsgListern = callback;
        // RemoveTimeoutTask gets this client, the id and mscId, and is posted on messageHandler to
        // run after timeoutMillis.
        info.runnable = new RemoveTimeoutTask(this, msgId, mscId);
        attributes.put(msgId, info);
        messageHandler.handler.postDelayed(info.runnable, timeoutMillis);
        // Queued on the same executor as pings and closes, so its order relative to them is kept.
        executor.execute(new TextSendTask(socket, msg));
    }

    /**
     * The okhttp3.ws listener of one socket. targetMscId is the target the socket was opened for.
     * A close frame is handled by app.websocket.CloseTask, which the connection runs.
     */
    public class SocketListener implements WebSocketListener {
        public final WebSocketClient webSocketClient = WebSocketClient.this;
        /**
         * The target passed to startConnect for this socket; inside this listener it shadows the
         * client's targetMscId field.
         */
        public final String targetMscId;

        public SocketListener (String targetMscId) {
            this.targetMscId = targetMscId;
        }

        /**
         * Keeps the socket, reports Connected, resets the retry count and starts the heartbeat.
         */
        @Override
        public void onOpen (WebSocket webSocket, Response response) {
            WebSocketClient.this.webSocket = webSocket;
            // With the count back at 0, a later failure counts from 1 and waits 5–60 s.
            retryCount = 0;
            failCount = 0;
            status = Status.Connected;
            logToClient("== call WebSocketClient onOpen 连接成功");
            messageHandler.handler.sendMessage(messageHandler.handler.obtainMessage(101, Status.Connected));
            // The retry timer stops because the connection is up; sendPingTask is posted now, so
            // the first ping goes out without waiting heartBeatMillis.
            messageHandler.handler.removeCallbacks(reconnectTask);
            messageHandler.handler.removeCallbacks(sendPingTask);
            messageHandler.handler.post(sendPingTask);
        }

        /**
         * Marks Disconnect and, unless the user disconnected, raises retryCount and schedules
         * reconnectTask with the matching backoff. A third failure in a row sets retryCount to 3
         * and waits 20–60 s; from the eighth on it waits 10–60 min.
         */
        @Override
        public void onFailure (IOException e, Response response) {
            if (!userDisconnected) {
                logToClient(new StringBuilder()
                        .append("== call ")
                        .append("WebSocketClient onFailure ")
                        .append("连接异常,")
                        .append("IOException:").append(e).append(",")
                        .append("response:").append(response)
                        .toString());
            } else {
                messageHandler.handler.sendMessage(messageHandler.handler.obtainMessage(100, "== call WebSocketClient onFailure 用户主动断开连接!!!"));
            }
            // The status is set here and again by message 101, so reconnectTask, which acts only
            // in Disconnect or reConnecting, will run.
            status = Status.Disconnect;
            messageHandler.handler.sendMessage(messageHandler.handler.obtainMessage(101, Status.Disconnect));
            failCount = 0;
            if (!userDisconnected) {
                messageHandler.handler.removeCallbacks(reconnectTask);
                retryCount = retryCount + 1;
                int delayTimes = getReconnectDelay();
                logToClient(new StringBuilder()
                        .append("== ")
                        .append(delayTimes / 1000).append("秒后重连!")
                        .toString());
                messageHandler.handler.postDelayed(reconnectTask, delayTimes);
            }
        }

        /**
         * Hands the text to MultiscreenClient's handler (message 100) with the ids and flags of
         * this connection.
         */
        @Override
        public void onMessage (ResponseBody message) throws IOException {
            // string() reads the whole body as text.
            String text = message.string();
            Map<String, Object> msgMap = new HashMap<String, Object>();
            msgMap.put("msg", text);
            // mscId, isLocalBreak and isBindBefore are read from the client when the message
            // arrives, while m_msid is this listener's own target.
            msgMap.put("msid", mscId);
            msgMap.put("m_msid", targetMscId);
            msgMap.put("ifNetworkSwitchToAavailable", isLocalBreak);
            msgMap.put("isBindBefore", isBindBefore);
            HandlerHolder receiver = clientMessageHandler;
            if (receiver != null) {
                receiver.handler.sendMessage(receiver.handler.obtainMessage(100, msgMap));
            }
        }

        /**
         * Marks the pong, reports Conneted_Ping_Pong and sends the next ping after the heartbeat
         * interval.
         */
        @Override
        public void onPong (Buffer payload) {
            pongReceived = true;
            // readUtf8 consumes the payload buffer.
            logToClient("== 收到pong:" + payload.readUtf8());
            messageHandler.handler.sendMessage(messageHandler.handler.obtainMessage(101, Status.Conneted_Ping_Pong));
            messageHandler.handler.removeCallbacks(pingTask);
            messageHandler.handler.removeCallbacks(sendPingTask);
            // The next ping follows heartBeatMillis after this pong, not after the previous ping.
            messageHandler.handler.postDelayed(sendPingTask, heartBeatMillis);
        }

        /**
         * Not called: the connection runs app.websocket.CloseTask on the peer's close frame.
         */
        @Override
        public void onClose (int code, String reason) {
        }
        }

    /**
     * Hears the connection's status changes (with the retry count) and its log lines.
     */
    public interface ConnectionListener {
        /**
         * Every call in this class passes 0 as retryCount.
         */
        void onStatusChanged (Status status, int retryCount);

        /**
         * Does nothing by default, so a listener needs only onStatusChanged.
         */
        default void log (String msg) {
        }
    }
}
