/*
 * Receives the results of three separate requests: camera online status, entry and exit data, and
 * violation counts. Each request has a success method carrying its bean and a failure method
 * carrying a message.
 */
package com.calnolor.AIConstructionSite.page.home.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraOnlineBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ViolationsCountBean;

import app.fragment.vm.VMListener;

public interface IGetDataDetailCallback extends VMListener {

    void onCameraOnlineSuccess(CameraOnlineBean cameraOnlineBean);

    void onCameraOnlineFail(String message);

    void onEnterSuccess(EnterAndExitBean enterAndExitBean);

    void onEnterFail(String message);

    void onViolationsCountSuccess(ViolationsCountBean violationsCountBean);

    void onViolationsCountFail(String message);

}
