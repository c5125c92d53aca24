/*
 * Receives the directory tree request result and passes a non-empty tree to the view model's
 * callback; empty results are only logged, and failures are logged and toasted.
 */
package app.live.camera.viewmodel;

import android.util.Log;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DirectoryTree;

import app.common.util.CommonUtils;
import app.thread.ThreadPoolUtil;
import app.util.Logger;
import app.data.request.base.RequestCallback;

public class DirectoryTreeCallback implements RequestCallback {
    public final MultiLiveViewModel viewModel;

    public DirectoryTreeCallback(MultiLiveViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object result) {
        // The request reports results as Object, so the result must be a DirectoryTree or this
        // cast throws.
        DirectoryTree directoryTree = (DirectoryTree) result;
        // A tree with no companies counts as empty and is not forwarded.
        if (directoryTree == null || CommonUtils.isCollectionEmpty(directoryTree.getCompanies())) {
            Logger.log("MultiLiveViewModel", "DirectoryTree is null, return.", Log.INFO);
        } else {
            // viewModel.callback must already be set here, or this call throws a
            // NullPointerException.
            viewModel.callback.onGetDirectorySuccess(directoryTree);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        Logger.log("MultiLiveViewModel", "getDirectoryTree failed. " + errorCode + ", " + errorMessage, Log.INFO);
        // Failures arrive on the request's worker thread; a toast is shown from the main thread.
        ThreadPoolUtil.postToMain(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showShortToast("getDirectoryTree failed.");
            }
        });
    }
}
