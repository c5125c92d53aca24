package app.request;

import app.http.callback.ResponseCallback;
import e.j.z;

import java.util.List;

/**
 * Holds the outcome of a request for delivery through the handler.
 */
public class ResponsePayload<T> {
    /**
     * Left null on the failure paths, which asyncHandleResponse reports as a failure.
     */
    public z response;
    public ResponseCallback<T> callback;
    public int statusCode;
    public List<String> cookies;
    public String body;
    /**
     * Unset flags stay false.
     */
    public boolean success, retryable, canceled;
}
