package app.multiscreen;

import okhttp3.ws.WebSocket;
import okio.Buffer;

/**
 * Sends text as the payload of a ping frame, as raw bytes in a Buffer rather than a message body.
 */
public final class EncodeSendTask implements Runnable {

    public final String text;
    public final WebSocket session;

    public EncodeSendTask(String text, WebSocket session) {
        this.text = text;
        this.session = session;
    }

    @Override
    public void run() {
        try {
            Buffer buffer = new Buffer();
            // Uses the platform default charset. A null text throws here and is only printed.
            buffer.write(text.getBytes());
            session.sendPing(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
