/*
 * Closes a websocket connection and updates its client. It writes a close frame unless the
 * connection is already closed, runs closeConnection at most once, and marks the client Disconnect
 * with failCount reset. It then posts message 101 carrying that status to the client's handler.
 * When the client's mMsid and the listener's targetMscId are both non-empty and differ, it also
 * schedules the client's reconnectTask after getReconnectDelay.
 */
package app.websocket;

import android.os.Handler;
import android.text.TextUtils;

import app.multiscreen.log.MultiscreenLogger;

import com.elvilio.client.wsc.tool.WebSocketClient;

import okhttp3.internal.NamedRunnable;

import java.io.IOException;

public class CloseTask extends NamedRunnable {
	public final int code;
	public final String reason;
	public final WebSocketConnection.ConnectionListener listener;

	public CloseTask(WebSocketConnection.ConnectionListener listener, String name, Object[] args,
			int code, String reason) {
		super(name, args);
		this.code = code;
		this.reason = reason;
		this.listener = listener;
	}

	@Override
	public void execute() {
		WebSocketConnection connection = listener.connection;
		int code = this.code;
		String reason = this.reason;
		if (!(connection.closed)) {
			try {
				// IOExceptions from this write and from the close below are swallowed, so the
				// client state is still updated.
				connection.writer.writeClose(code, reason);
			} catch (IOException ignored) {
			}
		}

		// compareAndSet lets only the caller that flips closing from false to true run
		// closeConnection.
		if (connection.closing.compareAndSet(false, true)) {
			try {
				connection.closeConnection();
			} catch (IOException ignored) {
			}
		}

		WebSocketClient.SocketListener clientListener = (WebSocketClient.SocketListener) (connection.clientListener);
		clientListener.webSocketClient.logToClient("== call WebSocketClient onClose 连接关闭" + ","
				+ "code:" + code + " reason:" + reason);
		WebSocketClient webSocketClient = clientListener.webSocketClient;
		webSocketClient.failCount = 0;
		webSocketClient.status = WebSocketClient.Status.Disconnect;
		Handler handler = webSocketClient.messageHandler.handler;
		handler.sendMessage(handler.obtainMessage(101, WebSocketClient.Status.Disconnect));
		if(!TextUtils.isEmpty(clientListener.webSocketClient.mMsid)
				&& !TextUtils.isEmpty(clientListener.targetMscId) &&
					!clientListener.webSocketClient.mMsid.equals(clientListener.targetMscId)){
			MultiscreenLogger.getInstance().logDebug("== 建立长连接的目标设备ID发生变化,表示换了一个盒子来扫描了,"
					+ "这个时候需要重新连接,重新连接后台会先把前一个连接断开,此处收到onClose消息需要重连新的目标ID");
			//需要重连
			WebSocketClient ws = clientListener.webSocketClient;
			// Cancelling any pending reconnectTask first leaves exactly one reconnect scheduled.
			ws.messageHandler.handler.removeCallbacks(ws.reconnectTask);
			clientListener.webSocketClient.retryCount++;
			int delay = clientListener.webSocketClient.getReconnectDelay();
			// Integer division floors the seconds shown; e.g. a 2500 ms delay logs 2.
			clientListener.webSocketClient.logToClient("== "+delay/1000+"秒后重连!");
			WebSocketClient ws3 = clientListener.webSocketClient;
			ws3.messageHandler.handler.postDelayed(ws3.reconnectTask, (long) delay);
		}
	}
}
