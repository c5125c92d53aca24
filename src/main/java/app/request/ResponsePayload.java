package app.request;

import app.http.callback.ResponseCallback;
import okhttp3.Response;

import java.util.List;

/**
 * Holds the outcome of a request for delivery through the handler.
 */
public class ResponsePayload<T> {
    /**
     * Left null on the failure paths, which asyncHandleResponse reports as a failure.
     */
    public Response response;
    public ResponseCallback<T> callback;
    public int statusCode;
    public List<String> cookies;
    public String body;
    /**
     * Unset flags stay false.
     */
    public boolean success, retryable, canceled;
}
