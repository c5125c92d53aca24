/*
 * Receives the outcomes of an environment request and a DirectoryTree request, each as a success
 * carrying its bean or a failure carrying a message string.
 */
package com.calnolor.AIConstructionSite.page.work.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DirectoryTree;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnvironmentBean;

import app.fragment.vm.VMListener;

public interface IGetEnvironmentCallback extends VMListener {
    void onEnvironmentSuccess(EnvironmentBean personnelBean);

    void onEnvironmentFail(String msg);

    void onDirectSuccess(DirectoryTree directoryTree);

    void onDirectFail(String msg);
}
