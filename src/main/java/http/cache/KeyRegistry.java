/*
 * Exposes one static shared instance, created when the class loads.
 */
package http.cache;

import java.util.HashMap;

public final class KeyRegistry {

    public static final KeyRegistry instance = new KeyRegistry();

    public KeyRegistry() {
        new HashMap<>();
    }
}
