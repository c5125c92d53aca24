package app.multiscreen;

import okhttp3.RequestBody;
import okhttp3.ws.WebSocket;

/**
 * Sends text as one text message (WebSocket.TEXT). Send failures are printed, not
 * rethrown.
 */
public final class TextSendTask implements Runnable {

    public final WebSocket session;
    public final String text;

    public TextSendTask(WebSocket session, String text) {
        this.session = session;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            session.sendMessage(RequestBody.create(WebSocket.TEXT, text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
