package app.websocket;

import java.io.IOException;

import okhttp3.internal.ws.WebSocketFrames;
import okio.Buffer;
import okio.ByteString;

/**
 * Writes the frames of one websocket connection, one at a time, through okhttp's frame writer.
 */
public class FrameWriter {
    public final WebSocketFrames frames;

    public FrameWriter(WebSocketFrames frames) {
        this.frames = frames;
    }

    /** Writes a data frame; opcode 1 is text, 2 is binary. The payload buffer is consumed. */
    public synchronized void writeMessage(int opcode, Buffer payload) throws IOException {
        frames.writeMessage(opcode, payload.readByteString());
    }

    /** Writes a control frame: opcode 9 is ping, 10 is pong. The payload buffer is consumed. */
    public synchronized void writeControlFrame(int opcode, Buffer payload) throws IOException {
        ByteString bytes = payload == null ? ByteString.EMPTY : payload.readByteString();
        if (opcode == 9) {
            frames.writePing(bytes);
        } else if (opcode == 10) {
            frames.writePong(bytes);
        } else {
            throw new IllegalArgumentException("not a ping or pong opcode: " + opcode);
        }
    }

    public synchronized void writeClose(int code, String reason) throws IOException {
        frames.writeClose(code, reason);
    }
}
