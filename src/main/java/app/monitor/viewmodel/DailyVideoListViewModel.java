package app.monitor.viewmodel;

import com.calnolor.AIConstructionSite.page.monitor.callback.IGetDailyVideoListCallback;

import app.fragment.vm.ListenerProxyViewModel;

/**
 * Holds the listener that DailyVideoListCallback reads on each result. It may be null.
 */
public class DailyVideoListViewModel extends ListenerProxyViewModel {


    public IGetDailyVideoListCallback callback;

}
