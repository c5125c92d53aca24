package okhttp3.ws;

import java.io.IOException;
import java.net.ProtocolException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Random;

import app.websocket.WebSocketConnection;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Internal;
import okhttp3.internal.connection.Exchange;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketProtocol;
import okio.ByteString;

/**
 * Stand-in for okhttp-ws 3.4's okhttp3.ws.WebSocketCall: makes the HTTP/1.1 upgrade through okhttp
 * 3.14.9's own websocket call and exchange, then hands the upgraded streams to the app's copy of
 * okhttp-ws's RealWebSocket (app.websocket.WebSocketConnection), whose reader loop runs on the
 * call's thread, as okhttp-ws did.
 */
public class WebSocketCall {
    public final Call call;
    public final Request request;
    public final String key;
    public final Random random;

    public static WebSocketCall create(OkHttpClient client, Request request) {
        return new WebSocketCall(client, request, new SecureRandom());
    }

    WebSocketCall(OkHttpClient client, Request request, Random random) {
        // Unlike okhttp-ws, which throws IllegalArgumentException when the request method is not
        // GET, this stub upgrades a request with any method.
        this.random = random;
        byte[] nonce = new byte[16];
        random.nextBytes(nonce);
        this.key = ByteString.of(nonce).base64();
        this.request = request.newBuilder()
                .header("Upgrade", "websocket")
                .header("Connection", "Upgrade")
                .header("Sec-WebSocket-Key", key)
                .header("Sec-WebSocket-Version", "13")
                .build();
        OkHttpClient http1 = client.newBuilder().protocols(Collections.singletonList(Protocol.HTTP_1_1)).build();
        this.call = Internal.instance.newWebSocketCall(http1, this.request);
    }

    public void enqueue(final WebSocketListener listener) {
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                Exchange exchange = Internal.instance.exchange(response);
                RealWebSocket.Streams streams;
                try {
                    checkUpgrade(response);
                    streams = exchange.newWebSocketStreams();
                    exchange.connection().socket().setSoTimeout(0);
                } catch (IOException e) {
                    if (exchange != null) {
                        exchange.webSocketUpgradeFailed();
                    }
                    listener.onFailure(e, response);
                    response.close();
                    return;
                }
                WebSocketConnection connection = new WebSocketConnection(streams, listener, random,
                        request.url().redact());
                listener.onOpen(connection, response);
                connection.loopReader();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(e, null);
            }
        });
    }

    public void cancel() {
        call.cancel();
    }

    void checkUpgrade(Response response) throws ProtocolException {
        if (response.code() != 101) {
            throw new ProtocolException("Expected HTTP 101 response but was '" + response.code() + " " + response.message() + "'");
        }
        if (!"Upgrade".equalsIgnoreCase(response.header("Connection"))) {
            throw new ProtocolException("Expected 'Connection' header value 'Upgrade' but was '" + response.header("Connection") + "'");
        }
        if (!"websocket".equalsIgnoreCase(response.header("Upgrade"))) {
            throw new ProtocolException("Expected 'Upgrade' header value 'websocket' but was '" + response.header("Upgrade") + "'");
        }
        String accept = WebSocketProtocol.acceptHeader(key);
        if (!accept.equals(response.header("Sec-WebSocket-Accept"))) {
            throw new ProtocolException("Expected 'Sec-WebSocket-Accept' header value '" + accept + "' but was '"
                    + response.header("Sec-WebSocket-Accept") + "'");
        }
    }
}
