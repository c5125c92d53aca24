/*
 * Base for classes that get Android Handler messages through a handler that refers to them only
 * weakly. Each instance creates a WeakHandler pointing back to itself. A message that arrives
 * after the holder has been collected is dropped rather than passed to onMessage.
 */
package app.device2;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 消息处理基类
 */
public abstract class HandlerHolder {

    public static class WeakHandler extends Handler {
        public WeakReference<HandlerHolder> outer;

        public WeakHandler(HandlerHolder holder) {
            outer = new WeakReference<>(holder);
        }

        @Override
        public final void handleMessage(Message msg) {
            HandlerHolder holder = outer.get();
            if (holder != null) {
                holder.onMessage(msg);
            }
        }
    }

    public final WeakHandler handler = new WeakHandler(this);


    public Handler getHandler() {
        return handler;
    }


    public abstract void onMessage(Message message);

}
