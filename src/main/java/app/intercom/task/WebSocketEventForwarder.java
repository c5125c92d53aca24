/*
 * Relays every OkHttp web socket event of the connection opened by WebSocketTask to that task's
 * listener field. The listener is read when each event arrives, so replacing task.listener
 * redirects later events and a null listener drops them. The super calls reach WebSocketListener's
 * empty defaults, and onOpen also logs the handshake response. Events arrive on OkHttp's web
 * socket threads, not the main thread.
 */
package app.intercom.task;

import android.util.Log;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class WebSocketEventForwarder extends WebSocketListener {
    public final WebSocketTask task;

    public WebSocketEventForwarder(WebSocketTask task) {
        this.task = task;
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        if (task.listener != null) {
            task.listener.onClosed(webSocket, code, reason);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // onClosing arrives when the peer starts closing; onClosed follows once both sides have
        // finished.
        super.onClosing(webSocket, code, reason);
        if (task.listener != null) {
            task.listener.onClosing(webSocket, code, reason);
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // After onFailure, OkHttp delivers no further events for this socket.
        super.onFailure(webSocket, t, response);
        if (task.listener != null) {
            task.listener.onFailure(webSocket, t, response);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        if (task.listener != null) {
            task.listener.onMessage(webSocket, text);
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        // response.toString() includes the handshake status code and URL.
        Log.d("GetWebSocketTask", "open:" + response.toString());
        if (task.listener != null) {
            task.listener.onOpen(webSocket, response);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
        if (task.listener != null) {
            task.listener.onMessage(webSocket, bytes);
        }
    }
}
