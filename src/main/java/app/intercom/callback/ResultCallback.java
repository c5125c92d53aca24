/*
 * Callback contract that reports either a typed result or an error code with a message.
 */
package app.intercom.callback;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(int errorCode, String errorMessage);
}
