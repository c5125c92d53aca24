package stubs.server;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import app.http2.HostSetting;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for every server the app names (cloud API, intercom, multiscreen, media files): one loopback
 * HTTP and websocket server (okhttp's MockWebServer) whose dispatcher hands each request to the module
 * registered for the longest matching path prefix. start() points the app's host setting at it.
 */
public class StandInServer {

    /** One server's part: answers the requests under its path prefix. */
    public interface Module {
        MockResponse handle(RecordedRequest request) throws Exception;
    }

    public static final Map<String, Module> modules = new TreeMap<>();
    public static MockWebServer server;

    public static synchronized void register(String pathPrefix, Module module) {
        modules.put(pathPrefix, module);
    }

    /** Each stand-in module registers its paths here. */
    static void installModules() {
        CloudApi.install();
        AnalyticsApi.install();
        WebsitePage.install();
        P2pServer.install();
        TalkServer.install();
        MultiscreenServer.install();
    }

    /** Starts the server once on loopback and sets the host setting; returns "127.0.0.1:port". */
    public static synchronized String start() throws IOException {
        if (server == null) {
            installModules();
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getPath() == null ? "" : request.getPath();
                    Module best = null;
                    String bestPrefix = "";
                    synchronized (StandInServer.class) {
                        for (Map.Entry<String, Module> e : modules.entrySet()) {
                            if (path.startsWith(e.getKey()) && e.getKey().length() >= bestPrefix.length()) {
                                best = e.getValue();
                                bestPrefix = e.getKey();
                            }
                        }
                    }
                    if (best == null) {
                        return new MockResponse().setResponseCode(404).setBody("no stand-in for " + path);
                    }
                    try {
                        return best.handle(request);
                    } catch (Exception e) {
                        return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                    }
                }
            });
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        }
        String host = "127.0.0.1:" + server.getPort();
        System.setProperty(HostSetting.KEY, host);
        return host;
    }
}
