package com.android.wonderokhttp.http;

/**
 * The status of an HTTP response that failed; 0 when no response arrived.
 */
public class NetworkResponse {
    public final int statusCode;

    public NetworkResponse(int statusCode) {
        this.statusCode = statusCode;
    }
}
