/*
 * Holds the page callback and an alarm info presenter wired back to itself; request callbacks cast
 * that presenter's callback to this class to reach the page.
 */
package app.alarm.controller;

import com.calnolor.AIConstructionSite.page.alarm.callback.IGetAlarmInfoCallback;

import app.alarm.presenter.AlarmInfoPresenter;
import app.fragment.vm.ListenerProxyViewModel;

/**
 *  预警信息
 */
public class AlarmInfoController extends ListenerProxyViewModel implements AlarmInfoPresenter.Callback {

    public IGetAlarmInfoCallback callback;
    public AlarmInfoPresenter presenter;

    public AlarmInfoController() {
        this.presenter = new AlarmInfoPresenter(this);
    }

    /**
     * Passes the error text to the page callback and does nothing when none is set.
     */
    public void notifyInfoFail(String error) {
        if (null != callback) {
            callback.onAlarmInfoFail(error);
        }
    }
}
