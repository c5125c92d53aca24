/*
 * Task that asks for a paged list of entry and exit records. The caller passes optional filters in
 * a string-keyed map using the constants below. On start, each key present is copied onto a
 * GetEnterAndExitEvent, which is then sent through a new EnterAndExitRequest carrying the
 * callback.
 */
package com.calnolor.AIConstructionSite.model.content.impl.task;

import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.event.content.GetEnterAndExitEvent;

import app.data.request.base.RequestCallback;
import app.cloud.request.EnterAndExitRequest;
import app.common.util.CommonUtils;

import java.util.Map;

public class GetEnterAndExitTask extends BaseTask {

    public Map<String, Object> map;
    /**
     * Raw RequestCallback with no type argument, so the compiler does not check what result type
     * it is given.
     */
    public RequestCallback callback;

    public static final String TAG = "GetEnterAndExitTask";

    /**
     * Keys shared with callers; each value read in onStart is cast to String, so storing an
     * Integer page, for example, throws ClassCastException.
     */
    public static final String APP_ID = "appId";
    public static final String ROWS = "rows";
    public static final String BUILD_ID = "buildId";
    public static final String BUILD_NAME = "buildName";
    public static final String ALARM_TYPE = "alarmType";
    public static final String PAGE = "page";

    public GetEnterAndExitTask(Map<String, Object> map, RequestCallback callback) {
        this.map = map;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        GetEnterAndExitEvent event = new GetEnterAndExitEvent();
        // A field is set only when mapContainsKey finds its key; a map holding only buildId "7"
        // sends an event with just the site id set.
        if (CommonUtils.mapContainsKey(map, APP_ID)) {
            event.setAppId((String) map.get(APP_ID));
        }
        if (CommonUtils.mapContainsKey(map, BUILD_ID)) {
            event.setBuildId((String) map.get(BUILD_ID));
        }
        if (CommonUtils.mapContainsKey(map, BUILD_NAME)) {
            event.setBuildName((String) map.get(BUILD_NAME));
        }
        if (CommonUtils.mapContainsKey(map, PAGE)) {
            event.setPage((String) map.get(PAGE));
        }
        if (CommonUtils.mapContainsKey(map, ROWS)) {
            event.setRows((String) map.get(ROWS));
        }
        if (CommonUtils.mapContainsKey(map, ALARM_TYPE)) {
            event.setAlarmType((String) map.get(ALARM_TYPE));
        }
        // The request is created after every filter is copied, and its callback is set before
        // sendRequest is called.
        EnterAndExitRequest req = new EnterAndExitRequest();
        req.callback = callback;
        req.sendRequest(event, req.new ResponseListener());
    }

    @Override
    public String getTaskTag() {
        return TAG;
    }
}
