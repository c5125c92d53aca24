/*
 * Pairs an AlarmHolder, which is given this view model as its callback, with a page callback field
 * that callers assign.
 */
package app.work.viewmodel;

import app.fragment.vm.ListenerProxyViewModel;
import app.work.data.AlarmHolder;

import com.calnolor.AIConstructionSite.page.work.callback.IGetAlarmCallback;

public class AlarmViewModel extends ListenerProxyViewModel implements AlarmHolder.AlarmCallback {

    public AlarmHolder alarmHolder = new AlarmHolder(this);
    public IGetAlarmCallback callback;

}
