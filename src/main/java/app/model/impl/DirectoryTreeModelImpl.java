/*
 * Fetches the directory tree: getDirectoryTree logs the call at INFO, then creates, starts and
 * returns a GetDirectoryTreeTask bound to the callback. requestDirectoryTree only delegates to it.
 * DirectoryTreeModel declares neither method, so callers need the concrete type.
 */
package app.model.impl;

import android.util.Log;
import com.calnolor.AIConstructionSite.model.content.impl.task.GetDirectoryTreeTask;
import com.calnolor.wheat.component.framework.mvvm.model.BaseTask;
import com.calnolor.wheat.component.framework.mvvm.model.IBaseTask;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DirectoryTree;

import app.data.request.base.RequestCallback;
import app.model.api.DirectoryTreeModel;
import app.util.Logger;

public class DirectoryTreeModelImpl implements DirectoryTreeModel {
    public IBaseTask getDirectoryTree(RequestCallback<DirectoryTree> listener) {
        Logger.log("DirectoryTreeModelImpl", "getDirectoryTree", Log.INFO);
        BaseTask task = new GetDirectoryTreeTask(listener);
        task.start();
        return task;
    }

    /** The same request under the name MultiLiveActivity calls. */
    public IBaseTask requestDirectoryTree(RequestCallback<DirectoryTree> listener) {
        return getDirectoryTree(listener);
    }
}
