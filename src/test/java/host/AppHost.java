package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's main: runs the app under Robolectric (HostSession) and feeds it the commands of a
 * script file (first argument, or system property "host.script"), or of standard input when none is given.
 */
public class AppHost {

    /** Kept so the setting stays: the stand-in server's own per-request log is left out of the output (shown with -Dhost.log=1). */
    static final java.util.logging.Logger SERVER_LOG = java.util.logging.Logger.getLogger("okhttp3.mockwebserver.MockWebServer");

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        SERVER_LOG.setLevel(System.getProperty("host.log") != null ? java.util.logging.Level.INFO : java.util.logging.Level.WARNING);
        if (args.length > 0 && !args[0].isEmpty()) {
            System.setProperty(HostSession.SCRIPT_KEY, args[0]);
        }
        Result result = new JUnitCore().run(HostSession.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("host failed: " + failure.getTrace());
        }
        System.out.flush();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
