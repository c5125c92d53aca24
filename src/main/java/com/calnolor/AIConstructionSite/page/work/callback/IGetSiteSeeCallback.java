/*
 * Declares the three success and failure pairs that SiteSeeActivity implements and stores as a
 * proxy in its view model's callback field. Project-status and alarm-rank results arrive as lists
 * of their ResultBean entries, camera status arrives as a single CameraOnlineBean.ResultBean, and
 * each failure passes a message.
 */
package com.calnolor.AIConstructionSite.page.work.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmRankBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraOnlineBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ProjectStatusBean;

import app.fragment.vm.VMListener;

import java.util.List;

public interface IGetSiteSeeCallback extends VMListener {
    void onProjectStatusSuccess(List<ProjectStatusBean.ResultBean> projectStatusBeans);
    void onProjectStatusFail(String msg);

    void onAlarmRankSuccess(List<AlarmRankBean.ResultBean> projectSiteBean);
    void onAlarmRankFail(String msg);

    void onCameraOnlineSuccess(CameraOnlineBean.ResultBean cameraOnlineBean);
    void onCameraOnlineFail(String msg);
}
