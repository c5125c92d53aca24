/*
 * Shows one category of alarm records as a paged list with pull-to-refresh and load-more.
 * Instances of type 2 or 3 never request data and only show the empty view. Other types bind a
 * controller on each resume and fetch page 1 once, on the first resume after initView. Refresh
 * resets the page to 1 and load-more increments it, and both send the shared parameter map to the
 * controller. Results come back through the IGetAlarmTypeCallback methods, which stop the refresh
 * indicators and either replace or append adapter data, while loadData fills the key-to-name map
 * the adapter reads.
 */
package com.calnolor.AIConstructionSite.page.alarm.fragment;

import android.util.Log;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnolor.AIConstructionSite.R;
import com.calnolor.AIConstructionSite.page.alarm.callback.IGetAlarmTypeCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmListBean;

import app.alarm.controller.AlarmTypeController;
import app.alarm.list.AlarmAdapter;
import app.base.BaseFragment;
import app.ui.decoration.DividerItemDecoration;
import app.common.util.CommonUtils;
import app.util.Logger;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class AlarmTypeFragment extends BaseFragment implements IGetAlarmTypeCallback, OnLoadMoreListener, OnRefreshListener {
    public static final String TAG = "AlarmTypeFragment";

    @Override
    public int getLayout() {
        return R.layout.fragment_alarm_type;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void initViewModel() {

    }

    public RecyclerView alarmTypeRV;
    public int type;//类型为2或3时只显示空视图
    /**
     * Cleared after the first request in onResume, so later resumes do not refetch page 1.
     */
    public boolean isFirst = true;
    public boolean isOk;
    public View emptyView;
    public SmartRefreshLayout alarmSf;
    /**
     * One-based page last requested. It is rolled back when a load-more fails or returns no rows,
     * so the next load-more asks for that same page again.
     */
    public int page = 1;
    public AlarmTypeController viewModel;
    /**
     * Request parameters reused across calls. "rows" is put only on the first load in onResume and
     * stays in the map for every later refresh and load-more request.
     */
    public Map<String, Object> map = new HashMap<>();
    public AlarmAdapter alarmAdapter;
    /**
     * Alarm type key to display name, filled by loadData and handed to the adapter as the same map
     * instance.
     */
    public Map<String, String> types = new HashMap<>();

    private void bindViewModel() {
        // Page-scoped: sibling pages each keep their own controller, so a page's results reach that
        // page even when another page resumed later. Runs on every onResume for the loading types,
        // so the callback is rebuilt each time.
        viewModel = getViewModelThis(AlarmTypeController.class);
        viewModel.callback = viewModel.createProxy(this, this, IGetAlarmTypeCallback.class);
    }

    /**
     * Type is stored both in the field and in the arguments Bundle. initView reads it back from
     * the arguments, so the value survives when the framework recreates the fragment without
     * calling this method.
     */
    public static AlarmTypeFragment newInstance(Integer type) {
        AlarmTypeFragment fragment = new AlarmTypeFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void initView(View view) {
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
        }
        Logger.log(TAG, "initView" + type, Log.DEBUG);
        initProgressDialog(R.layout.dialog_loading);
        // Set once the views exist; onResume requires it before making the first request.
        isOk = true;
        emptyView = CommonUtils.findChildView(view, R.id.ll_empty);
        alarmSf = CommonUtils.findChildView(view, R.id.sf_alarm);
        alarmSf.setOnLoadMoreListener(this);
        alarmSf.setOnRefreshListener(this);
        alarmTypeRV = CommonUtils.findChildView(view, R.id.rv_alarm_type);
        alarmTypeRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        alarmTypeRV.addItemDecoration(new DividerItemDecoration(BitmapFactory.decodeResource(getResources(), R.drawable.ic_divide_line), 1));
        alarmAdapter= new AlarmAdapter();
        alarmTypeRV.setAdapter(alarmAdapter);
    }

    @Override
    public void loadData() {
        // Pairs the two resource arrays by index, so the name array must be at least as long as
        // the key array or the loop throws ArrayIndexOutOfBoundsException. A repeated key keeps
        // the last name.
        String[] ikeys = getResources().getStringArray(R.array.alarm_type_key);
        String[] inames = getResources().getStringArray(R.array.alarm_type_name);
        for (int i=0;i<ikeys.length;i++)
        {
            types.put(ikeys[i],inames[i]);
        }
        alarmAdapter.alarmTypeNames=types;
    }

    @Override
    public void onAlarmFail() {
        dismissProgressDialog();
        // A failed first page leaves page at 1. A failed later page is undone: if page 3 fails,
        // page becomes 2, and the next load-more requests 3 again.
        if (page > 1) {
            page--;
        }
        // Both indicators are stopped because this callback cannot tell whether a refresh or a
        // load-more started the request.
        alarmSf.finishLoadMore();
        alarmSf.finishRefresh();
        Logger.log(TAG, "onAlarmFail ", Log.INFO);


    }

    @Override
    public void onAlarmSuccess(AlarmListBean alarmListBean) {
        Logger.log(TAG, "onAlarmSuccess " + alarmListBean.getCode(), Log.INFO);
        dismissProgressDialog();
        alarmSf.finishLoadMore();
        alarmSf.finishRefresh();
        // A null result list is treated the same as an empty one.
        if (alarmListBean.getResult() != null && alarmListBean.getResult().size() > 0) {
            alarmTypeRV.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // Page 1 comes from a refresh or the first load and replaces the adapter rows; later
            // pages are appended.
            if (page == 1) {
                alarmAdapter.setmData(alarmListBean.getResult());
            } else {
                alarmAdapter.haveData(alarmListBean.getResult());
            }
        } else {
            // An empty first page shows the empty view. An empty later page only rolls the counter
            // back, so the rows already shown stay visible.
            if (page == 1) {
                showEmptyView();
            } else {
                page--;
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        map.put("page", page + "");
        viewModel.loadAlarmRecords(map);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is incremented before the request is sent; the callbacks undo it on failure or
        // on an empty result.
        page++;
        map.put("page", page + "");
        viewModel.loadAlarmRecords(map);
    }


    public void showEmptyView() {
        // Only types 2 and 3 also lose the refresh and load-more gestures. Other types keep them,
        // so a later pull can fill an empty list again.
        if (type == 2 || type == 3) {
            alarmSf.setEnableRefresh(false);
            alarmSf.setEnableLoadMore(false);
        }
        alarmTypeRV.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
    @Override
    public void onResume() {
        super.onResume();
        Logger.log(TAG, "onResume:" + type, Log.DEBUG);
        // Types 2 and 3 never reach bindViewModel, so viewModel stays null for them; showEmptyView
        // disables the gestures that would call it.
        if (type == 2 || type == 3) {
            showEmptyView();
        } else {
            bindViewModel();
            if (isOk && isFirst) {
                showProgressDialog();
                map.put("page", page + "");
                // Rows per page; it is set here only and reused by later requests through the
                // shared map.
                map.put("rows", "20");
                viewModel.loadAlarmRecords(map);
                isFirst = false;
            }
        }
    }

    /**
     * Stops both indicators without changing the page counter or the list contents.
     */
    public void setCancelTask() {

        alarmSf.finishRefresh();
        alarmSf.finishLoadMore();

    }

}
