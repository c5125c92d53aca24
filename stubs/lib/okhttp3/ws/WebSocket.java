package okhttp3.ws;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Stand-in for okhttp-ws 3.4's okhttp3.ws.WebSocket (com.squareup.okhttp3:okhttp-ws, which cannot
 * run beside okhttp 3.14): an open websocket that sends text or binary messages, pings and a close.
 */
public interface WebSocket {
    /** A text message: its body is sent as a text frame. */
    MediaType TEXT = MediaType.parse("application/vnd.okhttp.websocket+text; charset=utf-8");
    /** A binary message: its body is sent as a binary frame. */
    MediaType BINARY = MediaType.parse("application/vnd.okhttp.websocket+binary");

    /** Sends one message; its content type must be TEXT or BINARY. Throws IllegalStateException once closed. */
    void sendMessage(RequestBody message) throws IOException;

    /** Sends a ping frame carrying payload; the peer's pong arrives in WebSocketListener.onPong. */
    void sendPing(Buffer payload) throws IOException;

    /** Sends a close frame; WebSocketListener.onClose follows once the peer's close arrives. */
    void close(int code, String reason) throws IOException;
}
