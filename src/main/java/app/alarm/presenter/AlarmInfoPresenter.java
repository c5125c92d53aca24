/*
 * Holds the callback that request callbacks cast back to the controller.
 */
package app.alarm.presenter;

/**
 *  请求预警信息
 */
public class AlarmInfoPresenter {

    public Callback callback;

    public interface Callback {
    }

    public AlarmInfoPresenter(Callback callback) {
        this.callback = callback;
    }
}
