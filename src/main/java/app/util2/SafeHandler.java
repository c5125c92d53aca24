/*
 * Lets subclasses receive main-thread messages through onMessage while the handler refers to them
 * only weakly; messages that arrive after the owner has been collected are dropped. Messages are
 * sent through the public handler field.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class SafeHandler {

    public final WeakHandler handler;

    public SafeHandler() {
        this.handler = new WeakHandler(this);
    }

    public abstract void onMessage(Message msg);

    public boolean hasPendingMessage(int what) {
        return handler.hasMessages(what);
    }

    // Holds its owner weakly so pending messages do not keep it alive
    public static final class WeakHandler extends Handler {

        public WeakReference<SafeHandler> ownerRef;

        private WeakHandler(SafeHandler owner) {
            // Bound to the main looper, so onMessage runs on the UI thread whichever thread
            // constructs it.
            super(Looper.getMainLooper());
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public final void handleMessage(Message msg) {
            SafeHandler safeHandler = ownerRef.get();

            if (safeHandler != null) {
                safeHandler.onMessage(msg);
                super.handleMessage(msg);
            }
        }
    }
}
