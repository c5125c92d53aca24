/*
 * Task that asks for a filtered, paged list of alarm records. The caller supplies filters as a
 * string-keyed map using the constants below, together with a result callback. On start, only the
 * keys present in the map are copied onto a GetAlarmRecordEvent, and the event is then sent
 * through a new AlarmListRequest.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmListBean;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetAlarmRecordEvent;

import app.data.request.base.RequestCallback;
import app.cloud.request.AlarmListRequest;
import app.common.util.CommonUtils;

import java.util.Map;

public class GetAlarmRecordTask extends BaseTask {

    /**
     * Filter values keyed by the constants below; every value that onStart reads is cast to
     * String.
     */
    public Map<String, Object> map;
    public RequestCallback<AlarmListBean> callback;

    public static final String TAG = "GetAlarmRecordTask";

    /**
     * Map keys shared with callers; a non-String value stored under any key read in onStart throws
     * ClassCastException when the task starts.
     */
    public static final String APP_ID = "appId";
    public static final String ROWS = "rows";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";
    public static final String BUILD_ID = "buildId";
    public static final String BUILD_NAME = "buildName";
    public static final String COMPANY_NAME = "companyName";
    public static final String ALARM_TYPE = "alarmType";
    public static final String PAGE = "page";

    public GetAlarmRecordTask(Map<String, Object> map, RequestCallback<AlarmListBean> callback) {
        this.map = map;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        GetAlarmRecordEvent event = new GetAlarmRecordEvent();
        // A key is copied only when mapContainsKey reports it present; absent keys leave that
        // event field at its default. For example, a map holding only page "1" and rows "20" sends
        // a request with just those two fields set.
        if (CommonUtils.mapContainsKey(map, START_DATE)) {
            event.setStartDate((String) map.get(START_DATE));
        }
        if (CommonUtils.mapContainsKey(map, END_DATE)) {
            event.setEndDate((String) map.get(END_DATE));
        }
        if (CommonUtils.mapContainsKey(map, BUILD_NAME)) {
            event.setBuildName((String) map.get(BUILD_NAME));
        }
        if (CommonUtils.mapContainsKey(map, BUILD_ID)) {
            event.setBuildId((String) map.get(BUILD_ID));
        }
        if (CommonUtils.mapContainsKey(map, ALARM_TYPE)) {
            event.setAlarmType((String) map.get(ALARM_TYPE));
        }
        if (CommonUtils.mapContainsKey(map, COMPANY_NAME)) {
            event.setCompanyName((String) map.get(COMPANY_NAME));
        }
        if (CommonUtils.mapContainsKey(map, PAGE)) {
            event.setPage((String) map.get(PAGE));
        }
        if (CommonUtils.mapContainsKey(map, ROWS)) {
            event.setRows((String) map.get(ROWS));
        }
        // The request is built only after the event is fully filled, so every filter is in place
        // when sendRequest is called.
        AlarmListRequest req = new AlarmListRequest();
        req.callback = callback;
        req.sendRequest(event, req.new AlarmListCallback());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
