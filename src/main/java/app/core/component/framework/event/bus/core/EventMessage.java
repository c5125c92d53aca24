package app.core.component.framework.event.bus.core;

/**
 * One event on the bus, named by its key (for example "USER_LOGIN").
 */
public class EventMessage {

    public String key;

    public EventMessage(String key) {
        this.key = key;
    }
}
