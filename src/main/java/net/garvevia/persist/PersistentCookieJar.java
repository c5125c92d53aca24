/*
 * Implements OkHttp's CookieJar over a cookie collection plus a shared-preferences persistor.
 * Construction loads every persisted cookie into the memory store. Each request then prunes
 * expired cookies from both stores and returns the unexpired ones matching the URL, and each
 * response adds its cookies to memory. Both callbacks lock the jar, so pruning and saving do not
 * interleave.
 */
package net.garvevia.persist;

import android.util.Log;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import app.util.Logger;
import net.garvevia.model.CookieCollection;
import net.garvevia.model.MemoryCookieStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Serves cookies from the in-memory store and mirrors the persistent ones to shared preferences;
 * session cookies stay in memory.
 */
public class PersistentCookieJar implements CookieJar {

    public final CookieCollection cookieStore;
    public final SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(CookieCollection cache, SharedPrefsCookiePersistor persistor) {
        this.cookieStore = cache;
        this.persistor = persistor;

        // Persisted cookies are copied into memory; the cache must be a MemoryCookieStore or the
        // cast that follows throws ClassCastException.
        List<Cookie> cookies = persistor.loadAll();
        ((MemoryCookieStore) cache).addCookies(cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookiesToRemove = new ArrayList<>();
        List<Cookie> validCookies = new ArrayList<>();

        for (Iterator<Cookie> it = cookieStore.iterator(); it.hasNext(); ) {
            Cookie currentCookie = it.next();

            if (isCookieExpired(currentCookie)) {
                cookiesToRemove.add(currentCookie);
                // Removing through the iterator keeps the set walk valid; expired cookies are
                // gathered so the persistor drops them in one call afterwards.
                it.remove();
            } else if (currentCookie.matches(url)) {
                validCookies.add(currentCookie);
            }
        }

        persistor.removeAll(cookiesToRemove);

        return validCookies;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        synchronized (this){
            Logger.log("PersistentCookieJar", "cookies----->" + url + "   " + cookies.size(), Log.INFO);
            ((MemoryCookieStore) cookieStore).addCookies(cookies);
            List<Cookie> persistentCookies = new ArrayList<>();
            for (Cookie cookie : cookies) {
                if (cookie.persistent()) persistentCookies.add(cookie);
            }
            persistor.saveAll(persistentCookies);
        }
    }

    private static boolean isCookieExpired(Cookie cookie) {
        // A cookie is expired once its expiry time in milliseconds lies before now; at exactly the
        // current millisecond it still counts as valid.
        return cookie.expiresAt() < System.currentTimeMillis();
    }
}
