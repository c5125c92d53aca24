package app.http2;

/**
 * The one setting that points every host the code names at another machine: the system property
 * "app.host" (host:port). Where it is set, each URL built by the app keeps its path and query and goes
 * to that host over plain http/ws; unset, the code's own hosts stand.
 */
public class HostSetting {

    public static final String KEY = "app.host";

    /** Returns url with its scheme and authority replaced by the set host, or url itself when none is set. */
    public static String resolve(String url) {
        String host = System.getProperty(KEY);
        if (host == null || host.isEmpty() || url == null) {
            return url;
        }
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        String scheme = url.substring(0, schemeEnd).toLowerCase();
        scheme = scheme.startsWith("ws") ? "ws" : "http";
        int pathStart = url.indexOf('/', schemeEnd + 3);
        return scheme + "://" + host + (pathStart < 0 ? "" : url.substring(pathStart));
    }

    /** For a plain "host:port" address (no scheme): the set host, or address itself when none is set. */
    public static String resolveAddress(String address) {
        String host = System.getProperty(KEY);
        return host == null || host.isEmpty() ? address : host;
    }
}
