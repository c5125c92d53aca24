/*
 * Receives PlayDispatcher's reports of errors, buffering, preparation, render start and
 * completion.
 */
package player.control2;

/**
 * <pre>
 *  controller 状态变化
 * <pre/>
 */
public interface ControllerListener {

    void onVideoComplete();
    void onError(String error);
    void onBuffering(int percent);
    void onPlayStart();
    void onPrepared();
}
