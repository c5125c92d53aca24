/*
 * Receives the outcomes of three requests, person count, project site and camera online status,
 * each with a success taking the whole response bean and a failure taking a message. Unlike
 * IGetSiteSeeCallback, camera status arrives as the full CameraOnlineBean rather than its
 * ResultBean.
 */
package com.calnolor.AIConstructionSite.page.work.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraOnlineBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PersonCountBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ProjectSiteBean;

import app.fragment.vm.VMListener;

public interface IGetSiteDetailCallback extends VMListener {
    void onPersonCountSuccess(PersonCountBean projectStatusBeans);
    void onPersonCountFail(String msg);

    void onProjectSiteSuccess(ProjectSiteBean projectSiteBean);
    void onProjectSiteFail(String msg);

    void onCameraOnlineSuccess(CameraOnlineBean cameraOnlineBean);
    void onCameraOnlineFail(String msg);
}
