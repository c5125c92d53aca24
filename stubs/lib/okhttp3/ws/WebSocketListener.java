package okhttp3.ws;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Stand-in for okhttp-ws 3.4's okhttp3.ws.WebSocketListener: the events of one websocket.
 */
public interface WebSocketListener {
    /** The upgrade succeeded; webSocket may send from now on. */
    void onOpen(WebSocket webSocket, Response response);

    /** The upgrade or the transport failed; response is the failed upgrade's response, if any. */
    void onFailure(IOException e, Response response);

    /** One whole message; its content type is WebSocket.TEXT or WebSocket.BINARY. */
    void onMessage(ResponseBody message) throws IOException;

    /** The peer's pong, with the payload of the ping it answers. */
    void onPong(Buffer payload);

    /** The peer's close frame (after this side's close, or unprompted). */
    void onClose(int code, String reason);
}
