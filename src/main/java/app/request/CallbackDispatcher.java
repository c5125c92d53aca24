/*
 * Routes request outcomes that are posted to a handler. Message 100 goes to the subclass's
 * handleResponse. Message 101 becomes a failure, with an error built from the payload's status
 * code. The handler holds its dispatcher only weakly, so messages that arrive after the dispatcher
 * is collected are dropped.
 */
package app.request;

import android.os.Handler;
import android.os.Message;

import com.android.wonderokhttp.http.NetworkResponse;
import com.android.wonderokhttp.http.VolleyError;

import java.lang.ref.WeakReference;

/**
 * Delivers request results through a handler.
 */
public abstract class CallbackDispatcher {

    public static class MainHandler extends Handler {
        public WeakReference<CallbackDispatcher> owner;

        public MainHandler(CallbackDispatcher dispatcher) {
            owner = new WeakReference<>(dispatcher);
        }

        @Override
        public final void handleMessage(Message msg) {
            CallbackDispatcher dispatcher = owner.get();
            if (dispatcher == null) {
                return;
            }
            switch (msg.what) {
                case 100: {
                    //handler message result
                    ResponsePayload data = (ResponsePayload) msg.obj;
                    dispatcher.handleResponse(data);
                    break;
                }
                case 101: {
                    ResponsePayload data = (ResponsePayload) msg.obj;
                    // A canceled payload or a missing callback gets no failure call; message codes
                    // other than 100 and 101 fall through the switch unhandled.
                    if (!data.canceled && data.callback != null) {
                        //Global error message handler
                        NetworkResponse networkResponse = new NetworkResponse(data.statusCode);
                        VolleyError volleyError = new VolleyError(networkResponse);
                        data.callback.onFailure(volleyError, null);
                    }
                    break;
                }
            }
        }
    }

    public final MainHandler handler;

    protected CallbackDispatcher() {
        // The no-argument Handler binds to the looper of the thread constructing the dispatcher,
        // so that thread must have one.
        handler = new MainHandler(this);
    }

    /**
     * Handles a request for which a response was received.
     */
    abstract void handleResponse(ResponsePayload data);

}
