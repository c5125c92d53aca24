package http.cache;

/**
 * Marker type; CacheLoader casts it to CacheLoadListener before every call.
 */
public interface LoadCallback {
}
