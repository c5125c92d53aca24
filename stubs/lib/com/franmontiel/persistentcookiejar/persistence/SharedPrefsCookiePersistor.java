package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor (library not served by a registry):
 * keeps the persistent cookies in the shared preferences file "CookiePersistence", one entry per
 * cookie identity (scheme, domain, path, name), so they survive a restart of the app.
 */
public class SharedPrefsCookiePersistor {

    public final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        this.sharedPreferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    /** Every stored cookie that can still be read back; unreadable entries are skipped. */
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            Cookie cookie = decode(String.valueOf(entry.getValue()));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    /** Stores the persistent cookies (session cookies live only in memory), replacing equal identities. */
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                editor.putString(keyOf(cookie), encode(cookie));
            }
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(keyOf(cookie));
        }
        editor.apply();
    }

    public static String keyOf(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    /** Tab-separated fields: name, value, expiresAt, domain, path, secure, httpOnly, hostOnly. */
    public static String encode(Cookie cookie) {
        return cookie.name() + "\t" + cookie.value() + "\t" + cookie.expiresAt() + "\t" + cookie.domain() + "\t"
                + cookie.path() + "\t" + cookie.secure() + "\t" + cookie.httpOnly() + "\t" + cookie.hostOnly();
    }

    public static Cookie decode(String text) {
        String[] f = text.split("\t", -1);
        if (f.length != 8) {
            return null;
        }
        try {
            Cookie.Builder builder = new Cookie.Builder().name(f[0]).value(f[1]).expiresAt(Long.parseLong(f[2])).path(f[4]);
            builder = Boolean.parseBoolean(f[7]) ? builder.hostOnlyDomain(f[3]) : builder.domain(f[3]);
            if (Boolean.parseBoolean(f[5])) {
                builder.secure();
            }
            if (Boolean.parseBoolean(f[6])) {
                builder.httpOnly();
            }
            return builder.build();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
