/*
 * Writes a buffered payload to a connection's frame writer as a control frame with opcode 10, from
 * inside a named runnable.
 */
package app.websocket;

import okhttp3.internal.NamedRunnable;
import okio.Buffer;

import java.io.IOException;

public class SendTask extends NamedRunnable {
	public final Buffer message;
	public final WebSocketConnection.ConnectionListener listener;

	public SendTask(WebSocketConnection.ConnectionListener listener,
			String name, Object[] args, Buffer message) {
		super(name, args);
		this.listener = listener;
		this.message = message;
	}

	@Override
	public void execute() {
		try {
			FrameWriter writer = listener.connection.writer;
			Buffer message = this.message;
			// Holding the writer's lock keeps this frame from interleaving with other writes
			// synchronized on the same writer.
			synchronized (writer) {
				writer.writeControlFrame(10, message);
			}
		} catch (IOException ignored) {
			// A failed frame write is ignored.
		}
	}
}
