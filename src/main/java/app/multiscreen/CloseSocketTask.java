/*
 * Closes a WebSocket with the given code and the reason "Normal Closure" when run, then calls the
 * optional callback. A failing close is only printed, and the callback still runs afterwards.
 */
package app.multiscreen;

import okhttp3.ws.WebSocket;

public final class CloseSocketTask implements Runnable  {
    public final WebSocket session;
    public final int code;

    public final OnClosedCallback callback;


    public CloseSocketTask(WebSocket session, int code, OnClosedCallback callback) {
        this.session = session;
        this.code = code;
        this.callback = callback;
    }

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
