/*
 * Lists attendance records for the current day. initViewModel fills a shared request map with
 * today as the start date, tomorrow as the end date, page 1 and 20 rows, builds the listener and
 * starts the first load. A search writes the name into the same map and starts another task with
 * that same listener, so the dates and rows carry over. Each result replaces the adapter's list in
 * onAttendanceSuccess, and failures are ignored.
 */
package com.calnolor.AIConstructionSite.page.work;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetAttendanceTask;
import com.calnolor.AIConstructionSite.page.base.BaseActivity;
import com.calnolor.AIConstructionSite.page.work.callback.IGetAttendanceCallback;
import com.calnolor.AIConstructionSite.page.work.ui.SearchView;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AttendanceBean;

import app.service.ServiceHolder;
import app.site.adapter.AttendanceAdapter;
import app.work.data.AttendanceHolder;
import app.work.data.AttendanceListener;
import app.work.viewmodel.AttendanceViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * "考勤记录"页面
 */
public class AttendanceActivity extends BaseActivity implements IGetAttendanceCallback {


    public static final String TAG = "AttendanceActivity";
    public RecyclerView attendanceRv;

    /**
     * A search keeps the name in the map and reloads page 1 with it.
     */
    public SearchView searchCs;
    public AttendanceAdapter attendanceAdapter;
    /**
     * Request parameters shared by the first load and every search. Entries persist between
     * requests, so a name stays in force until the next search replaces it.
     */
    public Map<String, Object> map = new HashMap<>();
    /**
     * Built in initViewModel and reused by every search task.
     */
    public AttendanceListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_attendance;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        searchCs = findViewById(R.id.cusom_attendance_search);

        ((TextView) findViewById(R.id.tv_title_titlebar)).setText(R.string.title_attendance);
        attendanceRv = findViewById(R.id.rv_attendance);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        attendanceRv.setLayoutManager(linearLayoutManager);
        attendanceAdapter = new AttendanceAdapter();
        attendanceRv.setAdapter(attendanceAdapter);


        initSearch();
    }

    private void initSearch() {
        searchCs.setHint(getString(R.string.search_attendance_name));
        searchCs.searchListener = new SearchView.SearchListener() {
            @Override
            public void onSearch(String searchName) {
                // An empty name lists everyone again.
                map.put("personName", searchName);
                // Page is forced back to 1 because each result replaces the whole list.
                map.put("page", "1");
                // The map still holds the startDate, endDate and rows written in initViewModel.
                new GetAttendanceTask(map, listener).start();
            }
        };

    }

    @Override
    public void initViewModel() {
        AttendanceViewModel attendanceViewModel = getViewModel(AttendanceViewModel.class);
        attendanceViewModel.callback = attendanceViewModel.createProxy(this, this, IGetAttendanceCallback.class);

        // Locale.US keeps the digits ASCII regardless of the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        String startDate = dateFormat.format(calendar.getTime());
        // The range runs from today to the next day. Adding to DAY_OF_MONTH rolls the month and
        // year over at the end of a month.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String endDate = dateFormat.format(calendar.getTime());
        String page = "1";
        String rows = "20";

        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("page", page);
        map.put("rows", rows);
        // 加载考勤记录
        AttendanceHolder attendanceHolder = attendanceViewModel.attendanceHolder;
        ServiceHolder.getService(IContentService.class).getContentModel();
        // Unlike the search path, this listener is given both the holder and the view model.
        listener = new AttendanceListener(attendanceHolder, attendanceViewModel);
        new GetAttendanceTask(map, listener).start();
    }


    @Override
    public void onAttendanceSuccess(AttendanceBean event) {
        // A null result leaves the current list untouched; an empty one (a name nobody has) empties it.
        if (event.getResult() != null) {
            List<AttendanceBean.ResultBean> result = event.getResult();
            attendanceAdapter.items.clear();
            attendanceAdapter.items.addAll(result);
            // A full refresh is used because the whole list was swapped.
            attendanceAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onAttendanceFail() {

    }

    @Override
    public String getLogTag() {
        return TAG;
    }

}
