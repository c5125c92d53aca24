package app.core.component.framework.event.bus;

/**
 * Holds the app's one event bus. Publishers (LoginActivity) post to it and pages (MineFragment,
 * MainFragment) subscribe to it, so every subscriber hears what any page publishes.
 */
public class EventManager {

    public static final EventManager instance = new EventManager();

    public final EventBus bus = new EventBus();

    public EventBus getBus() {
        return bus;
    }
}
