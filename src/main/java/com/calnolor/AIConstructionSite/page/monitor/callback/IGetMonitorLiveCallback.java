/*
 * Receives the outcome of a live stream address request: the stream URL on success, or a bare
 * failure.
 */
package com.calnolor.AIConstructionSite.page.monitor.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.StreamUrl;

import app.fragment.vm.VMListener;

public interface IGetMonitorLiveCallback extends VMListener {

    void onGetLiveStreamUrlSuccess(StreamUrl streamUrl);

    void onGetLiveStreamUrlFailed();
}
