/*
 * Memberless type; FileCache only stores the instance it is given.
 */
package http.cache.store;

public class KeyGenerator {
}
