/*
 * Receives the outcome of a channel list load: the list bean on success, or a failure with no
 * details.
 */
package com.calnolor.AIConstructionSite.page.monitor.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory.ChannelListInfoBean;

import app.fragment.vm.VMListener;

public interface IGetChannelListCallback extends VMListener {

    void onGetChannelListSuccess(ChannelListInfoBean channelListInfoBean);

    void onGetChannelListFail();
}
