package app.websocket;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketFrames;
import okhttp3.ws.WebSocket;
import okhttp3.ws.WebSocketListener;
import okio.Buffer;
import okio.ByteString;

/**
 * An upgraded websocket of the okhttp3.ws client: sends messages, pings and the close frame, and
 * reads the peer's frames in loopReader. A ping is answered by SendTask and a close frame by
 * CloseTask, both on the reply executor; messages and pongs go to the client's listener.
 */
public class WebSocketConnection implements WebSocket {
    public final FrameWriter writer;
    public final WebSocketFrames frames;
    public final WebSocketListener clientListener;
    public final ConnectionListener frameListener;
    public final ExecutorService replyExecutor;
    public final String url;
    /** True once this side has written its close frame. */
    public volatile boolean closed;
    /** Set once the connection's streams are being closed. */
    public final AtomicBoolean closing = new AtomicBoolean();
    /** True once the peer's close frame has been read. */
    public volatile boolean readerSawClose;

    public WebSocketConnection(RealWebSocket.Streams streams, WebSocketListener clientListener, Random random, String url) {
        this.clientListener = clientListener;
        this.url = url;
        this.frameListener = new ConnectionListener(this);
        this.frames = new WebSocketFrames(streams, frameListener, random);
        this.writer = new FrameWriter(frames);
        this.replyExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void sendMessage(RequestBody message) throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        MediaType type = message.contentType();
        int opcode;
        if (type != null && TEXT.type().equals(type.type()) && TEXT.subtype().equals(type.subtype())) {
            opcode = 1;
        } else if (type != null && BINARY.type().equals(type.type()) && BINARY.subtype().equals(type.subtype())) {
            opcode = 2;
        } else {
            throw new IllegalArgumentException("Unknown message content type: " + type);
        }
        Buffer buffer = new Buffer();
        message.writeTo(buffer);
        writer.writeMessage(opcode, buffer);
    }

    @Override
    public void sendPing(Buffer payload) throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        writer.writeControlFrame(9, payload);
    }

    @Override
    public void close(int code, String reason) throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        closed = true;
        try {
            writer.writeClose(code, reason);
        } catch (IOException e) {
            if (closing.compareAndSet(false, true)) {
                closeConnection();
            }
            throw e;
        }
    }

    /** Closes the underlying streams and stops the reply executor once its tasks are done. */
    public void closeConnection() throws IOException {
        replyExecutor.shutdown();
        frames.close();
    }

    /**
     * Reads frames until the peer's close frame. A read error closes the connection and is
     * reported to the client's listener as a failure.
     */
    public void loopReader() {
        try {
            while (!readerSawClose) {
                frames.readFrame();
            }
        } catch (IOException e) {
            if (!closed && e instanceof ProtocolException) {
                try {
                    writer.writeClose(1002, null);
                } catch (IOException ignored) {
                }
            }
            if (closing.compareAndSet(false, true)) {
                try {
                    closeConnection();
                } catch (IOException ignored) {
                }
            }
            clientListener.onFailure(e, null);
        }
    }

    /** Takes the frames the reader finds. */
    public static class ConnectionListener implements WebSocketFrames.Callback {
        public final WebSocketConnection connection;

        public ConnectionListener(WebSocketConnection connection) {
            this.connection = connection;
        }

        @Override
        public void onReadMessage(String text) throws IOException {
            connection.clientListener.onMessage(new RequestWrapper(connection.frames, TEXT, new Buffer().writeUtf8(text)));
        }

        @Override
        public void onReadMessage(ByteString bytes) throws IOException {
            connection.clientListener.onMessage(new RequestWrapper(connection.frames, BINARY, new Buffer().write(bytes)));
        }

        @Override
        public void onReadPing(ByteString payload) {
            connection.replyExecutor.execute(new SendTask(this, "OkHttp %s WebSocket Pong Reply",
                    new Object[]{connection.url}, new Buffer().write(payload)));
        }

        @Override
        public void onReadPong(ByteString payload) {
            connection.clientListener.onPong(new Buffer().write(payload));
        }

        @Override
        public void onReadClose(int code, String reason) {
            connection.readerSawClose = true;
            connection.replyExecutor.execute(new CloseTask(this, "OkHttp %s WebSocket Close Reply",
                    new Object[]{connection.url}, code, reason));
        }
    }
}
