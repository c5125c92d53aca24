package app.websocket;

import app.buffer.Buffer2;

import e.j.c0.b;

import java.io.IOException;

public class SendTask extends b {
	public final Buffer2 message;
	public final WebSocketConnection.ConnectionListener listener;

	public SendTask(WebSocketConnection.ConnectionListener listener,
			String name, Object[] args, Buffer2 message) {
		super(name, args);
		this.listener = listener;
		this.message = message;
	}

	@Override
	public void a() {
		try {
			FrameWriter writer = listener.connection.writer;
			Buffer2 message = this.message;
			// Holding the writer's lock keeps this frame from interleaving with frames written by
			// other threads that lock the same writer.
			synchronized (writer) {
				writer.writeControlFrame(10, message);
			}
		} catch (IOException ignored) {
			// A failed frame write is ignored.
		}
	}
}
