/*
 * Receives directory tree results from a ContentDataFetcher and forwards them to a data tree
 * callback when one is set.
 */
package home.viewmodel;

import android.util.Log;

import com.calnolor.AIConstructionSite.page.data.callback.IGetDataTreeCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DataTreeBean;

import app.fragment.vm.ListenerProxyViewModel;
import app.content.fetch.ContentDataFetcher;

import app.util.Logger;

public class MonitorViewModel extends ListenerProxyViewModel implements ContentDataFetcher.DataTreeCallback {
    public ContentDataFetcher dataModel = new ContentDataFetcher();
    public IGetDataTreeCallback callback;
    @Override
    public void onTreeLoaded(DataTreeBean.ResultBean tree) {
        Logger.log("MonitorFragmentViewModel", "onDirectSuccess:" + callback, Log.DEBUG);
        // With no callback set, the result is dropped after it is logged.
        if (callback == null) {
            return;
        }
        // Only a non-empty site list is passed on. A null or empty list calls neither success nor
        // failure, so the callback hears nothing for that load.
        if (tree.getSites() != null && tree.getSites().size() > 0) {
            callback.onGetDirectorySuccess(tree.getSites());
        }
    }
    @Override
    public void onDirectFail(String e) {
        Logger.log("MonitorFragmentViewModel", "onDirectFail:" + e, Log.DEBUG);
        if (callback == null) {
            return;
        }
        callback.onGetDirectoryFail();
    }
}
