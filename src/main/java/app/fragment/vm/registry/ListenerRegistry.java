/*
 * Maps each listener interface class to one listener instance; registering the same class again
 * replaces the earlier instance.
 */
package app.fragment.vm.registry;

import java.util.HashMap;
import java.util.Map;

/**
 * Listener注册表：按接口类型保存Listener实例。
 */
public class ListenerRegistry {

    public Map<Class<? extends ListenerType>, ListenerType> listeners = new HashMap<>();

    public <T extends ListenerType> void register(Class<T> listenerClazz, T listener) {
        listeners.put(listenerClazz, listener);
    }

}
