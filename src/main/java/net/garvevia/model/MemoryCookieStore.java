/*
 * Keeps cookies in memory in a hash set keyed by IdentifiableCookie identity, so at most one
 * cookie is held for each combination of name, domain, path, secure and hostOnly. Iteration
 * unwraps the stored cookies, and removal through the iterator deletes from the set.
 */
package net.garvevia.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;

public class MemoryCookieStore implements CookieCollection {

    public Set<IdentifiableCookie> cookies;

    public MemoryCookieStore() {
        cookies = new HashSet<>();
    }

    public void addCookies(Collection<Cookie> newCookies) {
        List<IdentifiableCookie> identifiableCookies = new ArrayList<>(newCookies.size());
        for (Cookie cookie : newCookies) {
            identifiableCookies.add(new IdentifiableCookie(cookie));
        }

        // Remove first so that an equal cookie is replaced by the new one
        for (IdentifiableCookie cookie : identifiableCookies) {
            cookies.remove(cookie);
            // HashSet.add keeps an existing equal element, so without the preceding remove the old
            // value and expiry would stay; when newCookies holds two equal cookies, the later one
            // wins.
            cookies.add(cookie);
        }
    }

    public class CookieIterator implements Iterator<Cookie> {

        public Iterator<IdentifiableCookie> delegate;

        public CookieIterator() {
            // Each iterator walks the live set; changing the store outside this iterator during a
            // walk makes the HashSet iterator fail fast.
            this.delegate = cookies.iterator();
        }

        @Override
        public boolean hasNext() {
            return delegate.hasNext();
        }

        @Override
        public Cookie next() {
            return delegate.next().cookie;
        }

        @Override
        public void remove() {
            delegate.remove();
        }
    }

    @Override
    public Iterator<Cookie> iterator() {

        return new CookieIterator();
    }
}
