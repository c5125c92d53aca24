package app.core.component.framework.event.bus.core;

/**
 * A subscription that starts receiving on register and stops on unregister.
 */
public interface EventSubscriber {
    void register();

    void unregister();
}
