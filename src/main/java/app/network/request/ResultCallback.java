package app.network.request;

/**
 * <pre>
 *     desc   : Request 结果回调接口类，使用 java 泛型接口
 * </pre>
 */

public interface ResultCallback<T> {
    void onSuccess(T t);
    /**
     * HttpRequest reports every failure with code 1.
     */
    void onFailure(int code, String msg);
}
