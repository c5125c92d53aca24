/*
 * Receives the outcome of a one-day recorded video list load: the list bean on success, or a bare
 * failure.
 */
package com.calnolor.AIConstructionSite.page.monitor.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DailyVideoListInfoBean;

import app.fragment.vm.VMListener;

public interface IGetDailyVideoListCallback extends VMListener {

    void onDailyVideoListSuccess(DailyVideoListInfoBean dailyVideoListInfoBean);

    void onDailyVideoListFail();
}
