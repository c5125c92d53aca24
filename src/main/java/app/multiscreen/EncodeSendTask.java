package app.multiscreen;

import app.buffer.Buffer2;
import app.websocket.send.MessageSender;

/**
 * Sends text as raw bytes in a Buffer2 rather than wrapped in a MessageBody.
 */
public final class EncodeSendTask implements Runnable {

    public final String text;
    public final MessageSender session;

    public EncodeSendTask(String text, MessageSender session) {
        this.text = text;
        this.session = session;
    }

    @Override
    public void run() {
        try {
            Buffer2 buffer = new Buffer2();
            // Uses the platform default charset. A null text throws here and is only printed.
            buffer.write(text.getBytes());
            session.send(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
