/*
 * Keeps a list of subscribers and, on post, calls each one whose key set holds the message key.
 * register and unregister lock the bus. post copies the list under the same lock and delivers
 * outside it, so a receiver may register or unregister during delivery, and that change applies
 * from the next post.
 */
package app.core.component.framework.event.bus;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

import app.core.component.framework.event.bus.core.EventMessage;
import app.core.component.framework.event.bus.core.EventSubscriberImpl;
import app.util.Logger;

/**
 * Delivers each posted message, on the poster's thread, to the registered subscribers that
 * subscribed to its key.
 */
public class EventBus {

    public final List<EventSubscriberImpl> subscribers = new ArrayList<>();

    public synchronized void register(EventSubscriberImpl subscriber) {
        // A subscriber already in the list is not added again, so registering twice never delivers
        // a message twice.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(EventSubscriberImpl subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(EventMessage message) {
        List<EventSubscriberImpl> copy;
        synchronized (this) {
            copy = new ArrayList<>(subscribers);
        }
        // The logged count covers every registered subscriber, not only those that match the key.
        Logger.log("EventBus", "post " + message.key + " to " + copy.size(), Log.DEBUG);
        for (EventSubscriberImpl subscriber : copy) {
            if (subscriber.keys.contains(message.key)) {
                subscriber.receiver.onEventMessageReceive(message);
            }
        }
    }
}
