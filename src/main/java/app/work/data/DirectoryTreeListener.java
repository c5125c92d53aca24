/*
 * Passes a directory tree response to the page callback of an EnterAndExitViewModel, reached
 * through a shared EnterAndExitHolder, and logs under the EnterAndExitViewModel tag. Success needs
 * a non-null tree with a non-null company list. A tree without companies is dropped silently, with
 * no log line and no failure call. Failure logs the message and passes it to onDirectoryTreeFail.
 */
package app.work.data;

import android.util.Log;
import app.util.Logger;
import app.data.request.base.RequestCallback;
import app.work.viewmodel.EnterAndExitViewModel;
import com.calnolor.AIConstructionSite.page.work.callback.IGetEnterAndExitCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DirectoryTree;

public class DirectoryTreeListener implements RequestCallback {
    public final EnterAndExitHolder holder;

    public DirectoryTreeListener(EnterAndExitHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        DirectoryTree directoryTree = (DirectoryTree) response;
        if (directoryTree == null) {
            return;
        }
        EnterAndExitHolder.EnterAndExitCallback callback = this.holder.callback;
        if (callback == null) {
            return;
        }
        // This check runs before the cast and the log, so a tree without companies never reaches
        // the page as either a success or a failure.
        if (directoryTree.getCompanies() == null) {
            return;
        }
        // The holder's callback must be an EnterAndExitViewModel for this cast.
        EnterAndExitViewModel viewModel = (EnterAndExitViewModel) callback;
        Logger.log("EnterAndExitViewModel", "onSuccess " + directoryTree.toString(), Log.INFO);
        if (viewModel.callback != null && directoryTree.getCompanies() != null) {
            viewModel.callback.onDirectoryTreeSuccess(directoryTree);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        EnterAndExitHolder.EnterAndExitCallback callback = this.holder.callback;
        if (callback == null) {
            return;
        }
        EnterAndExitViewModel viewModel = (EnterAndExitViewModel) callback;
        // Logged before the page callback check, so the message is recorded even when no page is
        // listening.
        Logger.log("EnterAndExitViewModel", "onFailed " + errorMsg, Log.INFO);
        IGetEnterAndExitCallback pageCallback = viewModel.callback;
        if (pageCallback != null) {
            pageCallback.onDirectoryTreeFail(errorMsg);
        }
    }
}
