/*
 * Starts the detail page's flow chain: startFlow builds a DetailFlowTask from the shared listener
 * registry and this model's listener, then starts it.
 */
package app.detail.flow;

import android.util.Log;
import com.calnolor.AIConstructionSite.sample.detail.vm.base.IDetailVMListener;
import com.calnolor.AIConstructionSite.sample.detail.vm.task.DetailFlowTask;

import app.detail.callback.DetailCallback;
import app.detail.vm.DetailViewModel;
import app.fragment.vm.registry.ListenerRegistry;
import app.util.Logger;

public class DetailFlowHelper extends DetailViewModel implements DetailFlow {

    public DetailFlowTask flowTask;

    public DetailFlowHelper(IDetailVMListener callback, ListenerRegistry services) {
        super(callback, services);
    }

    /**
     * 启动流程链
     */
    @Override
    public void startFlow() {
        Logger.log("[DetailFlow]DetailFlowHelper", "startFlow", Log.INFO);
        // The listener must be a DetailCallback or this cast throws; each call replaces the task
        // held in flowTask with a new one.
        flowTask = new DetailFlowTask(services, (DetailCallback) listener);
        flowTask.start();
    }

}
