/*
 * Reports the outcome of a directory tree fetch: the tree on success, or a bare failure signal
 * with no details.
 */
package com.calnolor.AIConstructionSite.page.home.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DirectoryTree;

import app.fragment.vm.VMListener;

public interface IDirectoryTreeCallback extends VMListener {
    void onGetDirectorySuccess(DirectoryTree directoryTree);

    void onGetDirectoryFail();
}
