/*
 * Starts alarm record list requests and owns the page callback that their results reach. A result
 * goes from the task to an AlarmTypeRequestCallback, then through the presenter to this
 * controller, whose callback field the request callback reads.
 */
package app.alarm.controller;

import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetAlarmRecordTask;
import com.calnolor.AIConstructionSite.page.alarm.callback.IGetAlarmTypeCallback;

import app.alarm.presenter.AlarmTypePresenter;
import app.alarm.presenter.AlarmTypeRequestCallback;
import app.fragment.vm.ListenerProxyViewModel;
import app.service.ServiceHolder;

import java.util.Map;

/**
 * 预警信息列表
 */
public class AlarmTypeController extends ListenerProxyViewModel implements AlarmTypePresenter.Callback {

    public IGetAlarmTypeCallback callback;
    public AlarmTypePresenter presenter;

    public AlarmTypeController() {
        this.presenter = new AlarmTypePresenter(this);
    }

    /**
     * Each call starts a new task with the given query map. Set callback first, because results
     * that arrive while it is null are dropped.
     */
    public void loadAlarmRecords(Map<String, Object> params) {
        ServiceHolder.getService(IContentService.class).getContentModel();
        AlarmTypeRequestCallback requestCallback = new AlarmTypeRequestCallback(presenter);
        new GetAlarmRecordTask(params, requestCallback).start();
    }
}
