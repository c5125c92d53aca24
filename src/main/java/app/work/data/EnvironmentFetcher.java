/*
 * Delivers a directory tree response to the page callback of the EnvironmentViewModel given at
 * construction, through onDirectSuccess or onDirectFail. Every response is logged under the
 * EnvironmentFetcher tag before any check. A tree without companies is dropped with no page call.
 */
package app.work.data;

import android.util.Log;
import app.util.Logger;
import app.data.request.base.RequestCallback;
import app.work.viewmodel.EnvironmentViewModel;
import com.calnolor.AIConstructionSite.page.work.callback.IGetEnvironmentCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DirectoryTree;

public class EnvironmentFetcher implements RequestCallback {
    /**
     * Expected to be an EnvironmentViewModel, because both methods cast it to reach its page
     * callback.
     */
    public final EnvironmentHolder.DirectoryCallback callback;

    public EnvironmentFetcher(EnvironmentHolder holder, EnvironmentHolder.DirectoryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        DirectoryTree directoryTree = (DirectoryTree) response;
        Logger.log("EnvironmentFetcher", "onSuccess " + directoryTree.toString(), Log.INFO);
        if (callback == null) {
            return;
        }
        // A tree without companies gets neither a success call nor a failure call.
        if (directoryTree.getCompanies() == null) {
            return;
        }
        IGetEnvironmentCallback environmentCallback
                = ((EnvironmentViewModel) callback).callback;
        if (environmentCallback != null) {
            environmentCallback.onDirectSuccess(directoryTree);
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // The code and message are joined with no separator, so code 500 with message "error" logs
        // "onFailed 500error".
        Logger.log("EnvironmentFetcher", "onFailed " + errorCode + message, Log.INFO);
        if (callback == null) {
            return;
        }
        IGetEnvironmentCallback environmentCallback
                = ((EnvironmentViewModel) callback).callback;
        if (environmentCallback != null) {
            environmentCallback.onDirectFail(message);
        }
    }
}
