package okhttp3.internal.ws;

import java.io.IOException;
import java.util.Random;

import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;

/**
 * Part of the okhttp-ws 3.4 stand-in (okhttp3.ws): opens okhttp 3.14.9's own websocket frame
 * reader and writer, which are package-private, to the client side of an upgraded connection.
 * Callers serialize the writes.
 */
public final class WebSocketFrames {

    /** What the reader finds in each frame. */
    public interface Callback {
        void onReadMessage(String text) throws IOException;

        void onReadMessage(ByteString bytes) throws IOException;

        void onReadPing(ByteString payload);

        void onReadPong(ByteString payload);

        void onReadClose(int code, String reason);
    }

    public final RealWebSocket.Streams streams;
    final WebSocketReader reader;
    final WebSocketWriter writer;

    public WebSocketFrames(RealWebSocket.Streams streams, final Callback callback, Random random) {
        this.streams = streams;
        this.reader = new WebSocketReader(true, streams.source, new WebSocketReader.FrameCallback() {
            @Override
            public void onReadMessage(String text) throws IOException {
                callback.onReadMessage(text);
            }

            @Override
            public void onReadMessage(ByteString bytes) throws IOException {
                callback.onReadMessage(bytes);
            }

            @Override
            public void onReadPing(ByteString payload) {
                callback.onReadPing(payload);
            }

            @Override
            public void onReadPong(ByteString payload) {
                callback.onReadPong(payload);
            }

            @Override
            public void onReadClose(int code, String reason) {
                callback.onReadClose(code, reason);
            }
        });
        this.writer = new WebSocketWriter(true, streams.sink, random);
    }

    /** Reads one frame (a whole message with its control frames) and reports it to the callback. */
    public void readFrame() throws IOException {
        reader.processNextFrame();
    }

    /** Writes a data frame; opcode 1 is text, 2 is binary. */
    public void writeMessage(int opcode, ByteString data) throws IOException {
        BufferedSink sink = Okio.buffer(writer.newMessageSink(opcode, data.size()));
        sink.write(data);
        sink.close();
    }

    public void writePing(ByteString payload) throws IOException {
        writer.writePing(payload);
    }

    public void writePong(ByteString payload) throws IOException {
        writer.writePong(payload);
    }

    public void writeClose(int code, String reason) throws IOException {
        writer.writeClose(code, reason == null ? null : ByteString.encodeUtf8(reason));
    }

    public void close() throws IOException {
        streams.close();
    }
}
