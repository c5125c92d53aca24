/*
 * Turns listener calls into lifecycle-aware deliveries: createProxy returns a dynamic proxy of the
 * listener interface whose ProxyHandler packs each call into a MethodCall and sets it on a
 * MutableLiveData on the main thread. A ListenerInvoker observing that LiveData with the given
 * LifecycleOwner replays the call reflectively on the real listener. LiveData keeps only its
 * latest value, so calls made while the owner is inactive collapse to the last one, and an
 * observer attached later receives the last call again.
 */
package app.fragment.vm;

import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.common.util.CommonUtils;
import app.thread.ThreadPoolUtil;
import app.util.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ListenerProxyViewModel extends ViewModel implements VMObserverCreator {

    public interface LiveDataHolder {
        MutableLiveData<MethodCall> getLiveData();
    }

    public static class MethodCall {
        public Method method;
        public Object[] args;
    }

    public static class ProxyHandler implements InvocationHandler {

        public MutableLiveData<MethodCall> callback;

        public ProxyHandler(MutableLiveData<MethodCall> callback) {
            this.callback = callback;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {

            if (callback == null) {
                return null;
            }

            // LiveDataHolder.getLiveData returns the LiveData itself instead of being forwarded.
            boolean isNeedGetLiveData = method != null && "getLiveData".equals(method.getName());
            if (isNeedGetLiveData) {
                return callback;
            }

            MethodCall invocation = new MethodCall();
            invocation.method = method;
            invocation.args = args;

            // LiveData values are set on the main thread only.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callback.setValue(invocation);
            } else {
                // Posting keeps setValue on the main thread, but the call then reaches observers
                // only after this method has returned.
                ThreadPoolUtil.postToMain(new InvokeRunnable(invocation));
            }

            // Callers always get null back; for a listener method with a primitive return type the
            // proxy turns that into a NullPointerException.
            return null;
        }

        public class InvokeRunnable implements Runnable {

            public MethodCall call;

            public InvokeRunnable(MethodCall call) {
                this.call = call;
            }

            @Override
            public void run() {
                callback.setValue(call);
            }
        }
    }

    /**
     * Invokes the received method on listener. Failures are logged and not rethrown.
     */
    public static class ListenerInvoker<T> implements Observer {

        public T listener;

        public ListenerInvoker(T listener) {
            this.listener = listener;
        }

        @Override
        public void onChanged(Object o) {
            // The raw Observer receives Object, which is cast back to the MethodCall that
            // ProxyHandler set.
            MethodCall methodCall = (MethodCall) o;
            if (methodCall != null) {
                Method method = methodCall.method;
                T listener = this.listener;
                Object[] args = methodCall.args;
                if (method == null) {
                    Logger.log("ReflectionUtils", "invoke param method can not be null!", Log.WARN);
                    return;
                }
                try {
                    // Method.invoke accepts the null args array that the proxy passes for methods
                    // without parameters; exceptions thrown by the listener are unwrapped before
                    // they are logged.
                    method.invoke(listener, args);
                } catch (InvocationTargetException e) {
                    Logger.logThrowable("ReflectionUtils", method + " invoke ", e.getTargetException());
                } catch (Exception e) {
                    Logger.logThrowable("ReflectionUtils", method + " invoke ", e);
                }
            }
        }
    }

    public <T extends VMListener> T createProxy(LifecycleOwner lifecycleOwner, T listener, Class<T> listenerType) {

        final MutableLiveData<MethodCall> liveData = new MutableLiveData<>();
        // The proxy implements both listenerType and LiveDataHolder. VMListenerManager checks for
        // LiveDataHolder to attach more listeners.
        Object proxy = Proxy.newProxyInstance(listener.getClass().getClassLoader(), new Class[]{listenerType, LiveDataHolder.class},
                new ProxyHandler(liveData));
        // The observer is bound to lifecycleOwner, so deliveries pause while it is inactive and
        // the observer is removed when the owner is destroyed.
        liveData.observe(lifecycleOwner, new ListenerInvoker<>(listener));

        if (listener instanceof VMDataHolder) {
            // No extra observer is created for data holders.
        }

        return CommonUtils.castTo(proxy, listenerType);
    }

}
