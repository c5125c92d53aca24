package app.fragment.condition;

/**
 * 结果回调
 *
 * @param <T>
 *            Result Type
 */
public interface ResultCallback<T> {

    /**
     * 回调成功
     *
     * @param tag
     *            标志位
     * @param result
     *            结果
     */
    void onFinish(String tag, T result);

    /**
     * 回调失败
     *
     * @param tag
     *            标志位
     * @param errCode
     *            错误码
     */
    void onFailed(String tag, String errCode);
}
