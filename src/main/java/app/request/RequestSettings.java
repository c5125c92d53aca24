package app.request;

/**
 * Shared through the static instance; ready starts false until a caller sets it.
 */
public class RequestSettings {
    public final String tag = RequestSettings.class.getName();
    public boolean ready = false;

    public static RequestSettings instance = new RequestSettings();
}
