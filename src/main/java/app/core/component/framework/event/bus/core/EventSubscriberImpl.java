/*
 * Pairs a receiver with the set of keys it wants and adds itself to, or removes itself from, the
 * bus given at construction. A key added with subscribe counts from the next post, whether it is
 * added before or after register.
 */
package app.core.component.framework.event.bus.core;

import java.util.HashSet;
import java.util.Set;

import app.core.component.framework.event.bus.EventBus;

/**
 * Subscribes receiver to the keys given through subscribe; messages arrive while registered.
 */
public class EventSubscriberImpl implements EventSubscriber {

    public final EventBus bus;
    public final EventReceiver receiver;
    /**
     * A set, so subscribing to the same key twice has no extra effect.
     */
    public final Set<String> keys = new HashSet<>();

    public EventSubscriberImpl(EventBus bus, EventReceiver receiver) {
        this.bus = bus;
        this.receiver = receiver;
    }

    public void subscribe(String key) {
        keys.add(key);
    }

    @Override
    public void register() {
        bus.register(this);
    }

    @Override
    public void unregister() {
        bus.unregister(this);
    }
}
