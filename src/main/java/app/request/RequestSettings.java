package app.request;

/**
 * Shared through the static instance; ready starts false until a caller sets it.
 */
public class RequestSettings {
    public final String tag = RequestSettings.class.getName();
    public boolean ready = false;
    /** When set, response parsing problems are logged under tag. */
    public boolean debug = false;

    public static RequestSettings instance = new RequestSettings();
}
