/*
 * Opens a web socket to url using its own OkHttpClient and routes its events through
 * WebSocketEventForwarder to listener.
 */
package app.intercom.task;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocketListener;

/**
 * Opens a web socket and forwards its events to the listener.
 */
public class WebSocketTask extends BaseTask2 {
    public String url;
    public OkHttpClient client;
    public WebSocketListener listener;

    public WebSocketTask(String url, WebSocketListener listener) {
        this.url = url;
        this.listener = listener;

        // Each task builds a separate client with 3-second connect, read and write timeouts, so
        // these settings do not affect HttpClients.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(3, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(3, TimeUnit.SECONDS)//设置写的超时时间
                .connectTimeout(3, TimeUnit.SECONDS);//设置连接超时时间
        client = builder.build();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void execute() {
        Request request = new Request.Builder()
                .url(url)
                .build();
        // newWebSocket connects asynchronously and execute returns immediately; the WebSocket to
        // send on is the one passed to listener.onOpen.
        client.newWebSocket(request, new WebSocketEventForwarder(this));
    }

    @Override
    public String getTag() {
        return "GetWebSocketTask";
    }
}
