/*
 * Builds one OkHttpClient, shared through the static client field, in a static initializer that
 * runs when the class is first used. It reads the cache directory and shared preferences from
 * AppContext.context, so that must be set before then. The client uses 300-second timeouts, keeps
 * up to 32 idle connections for 5 minutes, caches responses in up to 10 MiB, carries a logging
 * interceptor that is switched off, and keeps cookies in memory while persisting them to shared
 * preferences.
 */
package app.http2;

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import net.garvevia.persist.PersistentCookieJar;
import net.garvevia.model.MemoryCookieStore;
import app.util.AppContext;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public class HttpClientFactory {
    public static final OkHttpClient client;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .callTimeout(300, TimeUnit.SECONDS)
                .pingInterval(5, TimeUnit.SECONDS)
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(
                        32,
                        5,
                        TimeUnit.MINUTES))
                .cache(new Cache(
                        new File(AppContext.context.getCacheDir().toString()),
                        10 * 1024 * 1024))
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Defers to the platform's default HTTPS hostname check, so results match
                        // those of a plain HttpsURLConnection.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                });

        // Log 拦截器
        LoggingInterceptor logInterceptor = new LoggingInterceptor("<WHEAT>|HttpFactory", true);
        // Switched off right after construction, so intercept only calls proceed; the interceptor
        // stays in the chain but writes nothing.
        logInterceptor.enabled = false;
        builder.addInterceptor(logInterceptor);

        // cookie 持久化
        builder.cookieJar(new PersistentCookieJar(new MemoryCookieStore(), new SharedPrefsCookiePersistor(AppContext.context)));

        client = builder.build();
    }

}
