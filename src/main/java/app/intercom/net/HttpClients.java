package app.intercom.net;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttp client of the intercom requests. It checks certificates and host names
 * with the platform's default trust store and host name verifier.
 */
public class HttpClients {
    public static final HttpClients instance = new HttpClients();

    public static OkHttpClient client = buildClient();

    public static HttpClients getInstance() {
        return instance;
    }

    /**
     * Builds the client. If no TLS context can be made, the default SSL setup is kept.
     */
    public static OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        try {
            X509TrustManager trustManager = TrustAllManager.platformTrustManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.build();
    }
}
