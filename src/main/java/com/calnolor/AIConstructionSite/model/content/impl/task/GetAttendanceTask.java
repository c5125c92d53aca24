/*
 * Task that asks for paged attendance records. The caller passes optional filters in a
 * string-keyed map, including app id, site name, person name, page, rows and a date range. On
 * start, each key present in the map is copied onto a GetAttendanceEvent, which is then sent
 * through a new AttendanceRequest carrying the caller's callback.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AttendanceBean;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetAttendanceEvent;

import app.data.request.base.RequestCallback;
import app.cloud.request.AttendanceRequest;
import app.common.util.CommonUtils;

import java.util.Map;

public class GetAttendanceTask extends BaseTask {

    /**
     * Filter values keyed by the constants below; each value read is cast to String, so a
     * non-String value throws ClassCastException in onStart.
     */
    public Map<String, Object> map;
    public RequestCallback<AttendanceBean> callback;

    public static final String TAG = "GetAttendanceTask";

    public static final String APP_ID = "appId";
    public static final String ROWS = "rows";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";
    public static final String BUILD_NAME = "buildName";
    public static final String PERSON_NAME = "personName";
    public static final String PAGE = "page";

    public GetAttendanceTask(Map<String, Object> map, RequestCallback<AttendanceBean> callback) {
        this.map = map;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        GetAttendanceEvent event = new GetAttendanceEvent();
        // Each filter is applied only if mapContainsKey finds its key, so an empty map sends an
        // event with every field at its default. A map with personName "Li" and page "2" sets just
        // those two fields.
        if (CommonUtils.mapContainsKey(map, APP_ID)) {
            event.setAppId((String) map.get(APP_ID));
        }
        if (CommonUtils.mapContainsKey(map, BUILD_NAME)) {
            event.setBuildName((String) map.get(BUILD_NAME));
        }
        if (CommonUtils.mapContainsKey(map, PERSON_NAME)) {
            event.setPersonName((String) map.get(PERSON_NAME));
        }
        if (CommonUtils.mapContainsKey(map, PAGE)) {
            event.setPage((String) map.get(PAGE));
        }
        if (CommonUtils.mapContainsKey(map, ROWS)) {
            event.setRows((String) map.get(ROWS));
        }
        if (CommonUtils.mapContainsKey(map, START_DATE)) {
            event.setStartDate((String) map.get(START_DATE));
        }
        if (CommonUtils.mapContainsKey(map, END_DATE)) {
            event.setEndDate((String) map.get(END_DATE));
        }
        // The callback is attached to the request before sending, and the inner AttendanceCallback
        // is bound to that same request instance.
        AttendanceRequest req = new AttendanceRequest();
        req.callback = callback;
        req.sendRequest(event, req.new AttendanceCallback());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
