/*
 * Carries the outcomes of two separate requests, enter-and-exit data and a DirectoryTree, each
 * with its own success and failure methods; only the directory-tree failure passes a message.
 */
package com.calnolor.AIConstructionSite.page.work.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DirectoryTree;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitBean;

import app.fragment.vm.VMListener;

public interface IGetEnterAndExitCallback extends VMListener {
    void onEnterAndExitSuccess(EnterAndExitBean enterAndExitBean);
    void onEnterAndExitFail();
    void onDirectoryTreeSuccess(DirectoryTree directoryTree);
    void onDirectoryTreeFail(String msg);
}
