/*
 * Wraps an OkHttp cookie so that equality and hashing use only name, domain, path, secure and
 * hostOnly, ignoring value and expiry. Two cookies that differ only in value therefore match in
 * hash sets, which lets a newer cookie replace an older one.
 */
package net.garvevia.model;

import okhttp3.Cookie;

public class IdentifiableCookie {

    public Cookie cookie;

    public IdentifiableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    @Override
    public boolean equals(Object other) {
        boolean isEqual = false;
        // Also covers null, since instanceof is false for null.
        if (!(other instanceof IdentifiableCookie)) {
            return isEqual;
        }

        IdentifiableCookie castOther = (IdentifiableCookie) other;

        isEqual = castOther.cookie.name().equals(this.cookie.name()) &&
                castOther.cookie.domain().equals(this.cookie.domain()) &&
                castOther.cookie.path().equals(this.cookie.path()) &&
                castOther.cookie.secure() == this.cookie.secure() &&
                castOther.cookie.hostOnly() == this.cookie.hostOnly();

        return isEqual;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + this.cookie.name().hashCode();
        hash = 31 * hash + this.cookie.domain().hashCode();
        hash = 31 * hash + this.cookie.path().hashCode();
        // Uses the same fields as equals, so equal wrappers always have equal hashes.
        hash = 31 * hash + (this.cookie.secure() ? 0 : 1);
        hash = 31 * hash + (this.cookie.hostOnly() ? 0 : 1);

        return hash;
    }
}
