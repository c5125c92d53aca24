package stubs.server;

import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the public company website the UI kit demo opens (app.ui.action.WebsiteClickListener):
 * its home page "/" from stubs/server/data/website.html. Other paths no module serves stay 404.
 */
public class WebsitePage {

    public static void install() {
        StandInServer.register("/", request -> "/".equals(request.getPath())
                ? new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                        .setBody(new String(Files.readAllBytes(Paths.get("stubs/server/data/website.html")), "UTF-8"))
                : new MockResponse().setResponseCode(404).setBody("no stand-in for " + request.getPath()));
    }
}
