package app.intercom.net;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttp client of the intercom requests. It trusts any certificate and host name,
 * through the TrustAllManager and TrustAllHostnameVerifier beside it.
 */
public class HttpClients {
    public static final HttpClients instance = new HttpClients();

    public static OkHttpClient client = buildClient();

    public static HttpClients getInstance() {
        return instance;
    }

    /**
     * Builds the trust-all client. If no TLS context can be made, the default SSL setup is kept.
     */
    public static OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        try {
            TrustAllManager trustAllManager = new TrustAllManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustAllManager}, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustAllManager)
                    .hostnameVerifier(new TrustAllHostnameVerifier());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.build();
    }
}
