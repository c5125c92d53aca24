/*
 * Iterable view over OkHttp cookies, implemented by the in-memory cookie store.
 */
package net.garvevia.model;

import okhttp3.Cookie;

public interface CookieCollection extends Iterable<Cookie> {

}
