/*
 * Shows alarm records in a vertical list. initViewModel registers this activity as the view
 * model's callback, then starts one task for page 1 with 20 rows, using a listener built on the
 * view model's alarm holder. Results come back through onAlarmSuccess or onAlarmFail. Only that
 * single page is ever requested, and nothing here reloads it.
 */
package com.calnolor.AIConstructionSite.page.work;

import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetAlarmRecordTask;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.AIConstructionSite.page.work.callback.IGetAlarmCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmListBean;

import app.service.ServiceHolder;
import app.util.Logger;
import app.site.adapter.AlarmAdapter;
import app.work.data.AlarmHolder;
import app.work.data.AlarmListener;
import app.work.viewmodel.AlarmViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * "报警记录"页面
 * Package: com.calnolor.AIConstructionSite.page.work.
 **/
public class AlarmActivity extends BaseActivity implements IGetAlarmCallback {
    public static final String TAG = "AlarmActivity";
    /**
     * Keys of the request map; both values are sent as strings.
     */
    public static final String PAGE = "page";
    public static final String ROWS = "rows";
    public AlarmAdapter alarmAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title_titlebar)).setText(R.string.title_alarm);

        RecyclerView rv_alarm = findViewById(R.id.rv_alarm);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_alarm.setLayoutManager(linearLayoutManager);
        alarmAdapter = new AlarmAdapter();
        rv_alarm.setAdapter(alarmAdapter);

    }

    @Override
    public void initViewModel() {

        AlarmViewModel alarmViewModel = getViewModel(AlarmViewModel.class);

        alarmViewModel.callback = alarmViewModel.createProxy(this, this, IGetAlarmCallback.class);
        HashMap<String, Object> map = new HashMap<>();
        // The first page with twenty rows, written as strings "1" and "20".
        map.put(PAGE, "1");
        map.put(ROWS, "20");
        // 加载报警记录
        AlarmHolder alarmHolder = alarmViewModel.alarmHolder;
        ServiceHolder.getService(IContentService.class).getContentModel();
        AlarmListener listener = new AlarmListener(alarmHolder);
        new GetAlarmRecordTask(map, listener).start();
    }

    @Override
    public void onAlarmSuccess(AlarmListBean event) {
        Logger.log(getLogTag(), "onAlarmSuccess " + event.getCode(), Log.INFO);
        // A null or empty result leaves whatever list is shown untouched. Otherwise the adapter's
        // items are replaced wholesale rather than appended, followed by a full refresh.
        if (event.getResult() != null && event.getResult().size() > 0) {
            List<AlarmListBean.ResultBean> result = event.getResult();
            alarmAdapter.items.clear();
            alarmAdapter.items.addAll(result);
            alarmAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAlarmFail() {

    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
