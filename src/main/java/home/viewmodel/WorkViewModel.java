/*
 * Deprecated view model that holds a WorkBench instance and the work callback, and adds no methods
 * of its own.
 */
package home.viewmodel;

import com.calnolor.AIConstructionSite.page.home.callback.IGetWorkCallback;

import app.fragment.vm.ListenerProxyViewModel;
import app.content.fetch.WorkBench;

@Deprecated
public class WorkViewModel extends ListenerProxyViewModel implements WorkBench.WorkListener {
    public WorkBench workModel = new WorkBench();
    public IGetWorkCallback callback;
}
