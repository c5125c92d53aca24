package home.viewmodel;

import android.util.Log;

import com.calnolor.AIConstructionSite.page.data.callback.IGetDataTreeCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DataTreeBean;

import app.fragment.vm.ListenerProxyViewModel;
import app.content.fetch.ContentDataFetcher;

import app.util.Logger;

/**
 * Relays data tree results to the callback. Results that arrive while callback is null are logged
 * and then dropped.
 */
public class DataViewModel extends ListenerProxyViewModel implements ContentDataFetcher.DataTreeCallback {
    public ContentDataFetcher dataModel = new ContentDataFetcher();
    public IGetDataTreeCallback callback;
    @Override
    public void onTreeLoaded(DataTreeBean.ResultBean tree) {
        Logger.log("DataFragmentViewModel", "onDirectSuccess:" + callback, Log.DEBUG);
        if (callback == null) {
            return;
        }
        // Success is passed on only when the tree has at least one site. A null or empty site list
        // is reported as failure, so the tab shows its empty view and closes its loading dialog.
        if (tree.getSites() != null && tree.getSites().size() > 0) {
            callback.onGetDirectorySuccess(tree.getSites());
        } else {
            callback.onGetDirectoryFail();
        }
    }
    @Override
    public void onDirectFail(String e) {
        Logger.log("DataFragmentViewModel", "onDirectFail:" + e, Log.DEBUG);
        if (callback == null) {
            return;
        }
        callback.onGetDirectoryFail();
    }
}
