package com.android.wonderokhttp.http;

/**
 * A failed request, carrying the response's status.
 */
public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;

    public VolleyError(NetworkResponse response) {
        super("request failed, status " + (response == null ? 0 : response.statusCode));
        this.networkResponse = response;
    }
}
