package app.monitor.viewmodel;

import com.calnolor.AIConstructionSite.model.content.impl.task.GetDailyVideoTask;
import com.calnolor.AIConstructionSite.page.monitor.callback.IGetDailyVideoListCallback;

import app.fragment.vm.ListenerProxyViewModel;

/**
 * Holds the listener that DailyVideoListCallback reads on each result. It may be null.
 */
public class DailyVideoListViewModel extends ListenerProxyViewModel {


    public IGetDailyVideoListCallback callback;

    /**
     * Requests one day's recordings of a channel (date yyyy-MM-dd); no search type is given.
     */
    public void getDailyVideoList(String channelId, String deviceId, String date) {
        new GetDailyVideoTask(deviceId, channelId, date, "", new DailyVideoListCallback(this)).start();
    }

}
