package app.multiscreen;

import app.websocket.send.MessageSender;

import e.j.MessageBody;

/**
 * Sends text as one MessageBody keyed by MessageSender.key. Send failures are printed, not
 * rethrown.
 */
public final class TextSendTask implements Runnable {

    public final MessageSender session;
    public final String text;

    public TextSendTask(MessageSender session, String text) {
        this.session = session;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            session.send(MessageBody.create(MessageSender.key, text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
