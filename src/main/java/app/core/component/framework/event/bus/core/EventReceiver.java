package app.core.component.framework.event.bus.core;

/**
 * Gets the messages whose keys its subscriber subscribed to.
 */
public interface EventReceiver {
    void onEventMessageReceive(EventMessage message);
}
