package http.cache;

/**
 * Result of one cache read (CacheLoader).
 */
public interface LoadCallback {

    void onLoaded(String result);

    void onLoadFailed(int code, String msg);
}
