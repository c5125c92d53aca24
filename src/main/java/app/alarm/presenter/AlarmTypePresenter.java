/*
 * Holds the callback that request callbacks cast back to AlarmTypeController.
 */
package app.alarm.presenter;

/**
 * 获取预警信息列表
 */
public class AlarmTypePresenter {

    public Callback callback;

    public interface Callback {
    }

    public AlarmTypePresenter(Callback callback) {
        this.callback = callback;
    }
}
