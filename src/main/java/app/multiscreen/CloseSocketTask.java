package app.multiscreen;

import app.websocket.send.MessageSender;

public final class CloseSocketTask implements Runnable  {
    public final MessageSender session;
    public final int code;

    /**
     * May be null, in which case nothing is notified.
     */
    public final OnClosedCallback callback;


    public CloseSocketTask(MessageSender session, int code, OnClosedCallback callback) {
        this.session = session;
        this.code = code;
        this.callback = callback;
    }

    /**
     * The callback runs after the close attempt even if close threw, so it fires whether or not
     * the socket closed.
     */
    @Override
    public void run() {
        try {
            session.close(code, "Normal Closure");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (callback != null) {
            callback.onClosed();
        }
    }

}
