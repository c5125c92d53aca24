/*
 * Receives the outcome of a device info load: the device bean on success, or a failure with no
 * details.
 */
package com.calnolor.AIConstructionSite.page.monitor.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DeviceInfoBean;

import app.fragment.vm.VMListener;

public interface IGetDeviceInfoCallback extends VMListener {

    void onGetDeviceInfoSuccess(DeviceInfoBean deviceInfoBean);

    void onGetDeviceInfoFailed();
}
