/*
 * The interface a multi-live view model reports through: one method for a loaded directory tree
 * and one for a fetched stream URL.
 */
package com.calnolor.AIConstructionSite.page.live.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DirectoryTree;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.StreamUrl;

import app.fragment.vm.VMListener;

public interface IMultiLiveVMCallback extends VMListener {
    void onGetDirectorySuccess(DirectoryTree directoryTree);

    void onGetStreamUrlSuccess(StreamUrl streamUrl);
}
