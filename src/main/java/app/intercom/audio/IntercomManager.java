/*
 * Singleton that drives an intercom session in three steps. connect() starts a DeviceUrlTask that
 * fetches a WebSocket URL and, on success, calls talk() itself. talk() opens a WebSocketTask when
 * no socket is held. On open, startTalkTask() runs a TalkTask over that socket. Every task
 * callback writes the shared talkState, and disconnect() cancels all tasks and sends one more
 * DeviceUrlTask.
 */
package app.intercom.audio;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnolor.wdintercom.api.ETalkState;

import app.common.util.CommonUtils;
import app.intercom.callback.ResultCallback;
import app.intercom.callback.TalkStateCallback;
import app.intercom.task.DeviceUrlTask;
import app.intercom.task.TalkTask;
import app.intercom.task.WebSocketTask;

import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class IntercomManager {
    public static final String TAG = "WDIntercomManager";
    /**
     * Shared instance; the URL lookup callback calls talk() through it.
     */
    public static final IntercomManager instance = new IntercomManager();

    /**
     * Becomes true as soon as connect() starts, before any URL arrives, so talk() also checks
     * webSocketUrl.
     */
    public boolean mIsConnected = false;
    /**
     * baseUrl and params are passed into every DeviceUrlTask by connect() and disconnect(), so set
     * them before calling either.
     */
    public String baseUrl;
    public String webSocketUrl;
    public String deviceId;
    public String targetId;
    public Map<String, String> params;

    /**
     * Holds the callback from the latest talk() call; TalkTask results go here, while the socket
     * callbacks use the callback captured by their own talk() call.
     */
    public TalkStateCallback talkListener;

    public DeviceUrlTask mDeviceUrlTask;
    public WebSocketTask mWebSocketTask;
    public TalkTask mTalkTask;
    public WebSocket webSocket;
    public ETalkState talkState = ETalkState.TALKSTATE_FAIL_CONNECT_NOT;

    public void connect(String deviceId, String targetId) {
        Log.i(TAG, "connect deviceId:"+deviceId+",targetId:"+targetId);
        // Cleared to empty so talk() refuses to open a socket until the new lookup delivers a URL.
        webSocketUrl = "";
        mIsConnected = true;
        this.deviceId = deviceId;
        this.targetId = targetId;
        // Cancels a lookup still pending from an earlier connect() before its reference is
        // replaced.
        if(mDeviceUrlTask!=null && !mDeviceUrlTask.cancelled) {
            mDeviceUrlTask.cancel();
            mDeviceUrlTask=null;
        }
        // Built with 0 as its fourth argument, while disconnect() builds one with 1 and no
        // callback.
        mDeviceUrlTask = new DeviceUrlTask(baseUrl, params, deviceId, targetId, 0, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                String data=(String)result;
                Log.i(TAG, "GetDeviceUrlTask onSuccess webSocketUrl:" + data);
                webSocketUrl = data;
                talkState = ETalkState.TALKSTATE_CONNECT_SUCCESS;
                // Starts talking automatically with StateLogger, which also replaces any
                // talkListener a caller set earlier.
                IntercomManager.instance.talk(new StateLogger());
            }

            @Override
            public void onError(int returnCode, String errorMessage) {
                Log.i(TAG, "GetDeviceUrlTask onFailed");
                talkState = ETalkState.TALKSTATE_FAIL_CONNECT_FAIL;
            }
        });
        // Set before start() so that a callback fired during start() is not overwritten by the
        // connecting state.
        talkState = ETalkState.TALKSTATE_FAIL_CONNECT_ING;
        mDeviceUrlTask.start();
    }

    public void disconnect() {
        Log.i(TAG, new StringBuilder("disConnect deviceId:").append(deviceId).toString());
        talkState = ETalkState.TALKSTATE_FAIL_CONNECT_NOT;
        mIsConnected = false;
        webSocketUrl = null;
        if (webSocket != null) {
            // Code 1000 is the WebSocket normal-closure status.
            webSocket.close(1000, "主动关闭");
            webSocket = null;
        }
        if (mDeviceUrlTask != null && !mDeviceUrlTask.cancelled) {
            mDeviceUrlTask.cancel();
            mDeviceUrlTask = null;
        }
        if (mWebSocketTask != null && !mWebSocketTask.cancelled) {
            mWebSocketTask.cancel();
            mWebSocketTask = null;
        }
        if (mTalkTask != null && !mTalkTask.cancelled) {
            mTalkTask.cancel();
            mTalkTask = null;
        }
        // Sends a final lookup with no callback, using the ids from the last connect(); these are
        // null if connect() was never called.
        new DeviceUrlTask(baseUrl, params, deviceId, targetId, 1, null).start();
    }

    public void stopTalk() {
        Log.i(TAG, "shutTalk");
        if (mTalkTask != null && !mTalkTask.cancelled) {
            mTalkTask.cancel();
            mTalkTask = null;
        }
    }

    /**
     * Returns false and reports the current talkState when not connected or no URL is known yet. A
     * true result only means a socket or talk task was started, not that talking succeeded.
     */
    public boolean talk(final TalkStateCallback callback) {
        talkListener = callback;
        Log.i(TAG, "talk");
        if (!mIsConnected) {
            Log.w(TAG, "WDIntercomManager is not connect.");
            callback.onTalkState(talkState);
            return false;
        }
        if (CommonUtils.isEmptyString(webSocketUrl)) {
            Log.w(TAG, "webSocketUrl is null.");
            callback.onTalkState(talkState);
            return false;
        }
        // An already open socket is reused directly; otherwise any pending socket task is
        // cancelled and a new one is opened.
        if (webSocket == null) {
            if (mWebSocketTask != null && !mWebSocketTask.cancelled) {
                mWebSocketTask.cancel();
                mWebSocketTask = null;
            }
            StringBuilder value = new StringBuilder("webSocketUrl:");
            value.append(webSocketUrl);
            Log.i(TAG, value.toString());
            mWebSocketTask = new WebSocketTask(webSocketUrl, new WebSocketListener() {
                @Override
                public void onOpen(WebSocket mWebSocket, Response response) {
                    Log.i(TAG, "WebSocketListener onOpen.");
                    // The socket is stored before the talk task starts, so a later talk() call
                    // reuses it.
                    webSocket = mWebSocket;
                    talkState = ETalkState.TALKSTATE_WS_SUCCESS;
                    startTalkTask(mWebSocket);
                }

                @Override
                public void onMessage(WebSocket mWebSocket, String text) {
                    super.onMessage(mWebSocket, text);
                    // A JSON message with non-empty deviceId, targetId and reason ends the talk;
                    // any other text is only logged.
                    JSONObject jsonObject = JSON.parseObject(text);
                    if (jsonObject == null) {
                        Log.i(TAG, "onMessage, jsonObject is null");
                        return;
                    }
                    String deviceId = jsonObject.getString("deviceId");
                    String targetId = jsonObject.getString("targetId");
                    String reason = jsonObject.getString("reason");
                    if (CommonUtils.isNotEmptyString(deviceId) && CommonUtils.isNotEmptyString(targetId)
                            && CommonUtils.isNotEmptyString(reason)) {
                        Log.i(TAG, "WebSocketListener onMessage, " + "reason:" + reason);
                        // Dropping the reference makes the next talk() open a fresh socket.
                        webSocket = null;
                        stopTalk();
                        talkState = ETalkState.TALKSTATE_FAIL_WS_FAIL;
                        if (callback != null) {
                            callback.onTalkState(talkState);
                        }
                    } else {
                        Log.i(TAG, "onMessage, " + "message is " + text);
                    }
                }

                @Override
                public void onClosed(WebSocket mWebSocket, int code, String reason) {
                    Log.i(TAG, "WebSocketListener onClosed.");
                    // Closed and failed sockets follow the same path: drop the socket, stop the
                    // talk task, and report a distinct failure state.
                    webSocket = null;
                    stopTalk();
                    talkState = ETalkState.TALKSTATE_FAIL_WS_CLOSED;
                    if (callback != null) {
                        callback.onTalkState(talkState);
                    }
                }

                @Override
                public void onFailure(WebSocket mWebSocket, Throwable t, Response response) {
                    Log.i(TAG, "WebSocketListener onFailure.");
                    webSocket = null;
                    stopTalk();
                    talkState = ETalkState.TALKSTATE_FAIL_WS_FAIL;
                    if (callback != null) {
                        callback.onTalkState(talkState);
                    }
                }
            });
            mWebSocketTask.start();
        } else {
            startTalkTask(webSocket);
        }

        return true;
    }

    /**
     * Cancels any running TalkTask first, so at most one task referenced here uses the socket;
     * results go to talkListener.
     */
    public final void startTalkTask(WebSocket mWebSocket ) {
        Log.i(TAG, "talkTask");
        if (mTalkTask != null && !mTalkTask.cancelled) {
            mTalkTask.cancel();
            mTalkTask = null;
        }
        mTalkTask = new TalkTask(mWebSocket, new ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                String data=(String)obj;
                talkState = ETalkState.TALKSTATE_SUCCESS;
                if (talkListener != null) {
                    talkListener.onTalkState(talkState);
                }
            }

            @Override
            public void onError(int i, String reason) {
                talkState = ETalkState.TALKSTATE_FAIL;
                if (talkListener != null) {
                    talkListener.onTalkState(talkState);
                }
            }
        });
        mTalkTask.start();
    }
}
