/*
 * Receives a request's outcome: the response, or an error code and message.
 */
package app.data.request.base;

public interface RequestCallback<T> {
    /**
     * 请求成功
     */
    void onSuccess(T respond);

    void onFailure(int errorCode, String errorMsg);
}
