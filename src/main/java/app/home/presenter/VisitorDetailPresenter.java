package app.home.presenter;

import com.calnolor.AIConstructionSite.page.data.callback.IGetVisitorDetailCallback;

import androidx.lifecycle.LifecycleOwner;

import com.calnolor.AIConstructionSite.model.content.impl.task.GetEnterAndExitInfoTask;

import app.content.presenter.DetailViewRef;
import app.content.presenter.EnterInfoCallback;
import app.fragment.vm.ListenerProxyViewModel;

public class VisitorDetailPresenter extends ListenerProxyViewModel implements DetailViewRef.DetailView {

    public DetailViewRef model = new DetailViewRef(this);
    public IGetVisitorDetailCallback callback;

    /**
     * Routes results to listener through a proxy bound to owner's lifecycle.
     */
    public void init(LifecycleOwner owner, IGetVisitorDetailCallback listener, Class<IGetVisitorDetailCallback> cls) {
        callback = createProxy(owner, listener, cls);
    }

    /**
     * Loads one enter/exit record by id; EnterInfoCallback passes the answer to callback.
     */
    public void loadSingleInfo(String recordId) {
        new GetEnterAndExitInfoTask(recordId, new EnterInfoCallback(model)).start();
    }

    /**
     * Passes the failure message on to callback, and does nothing while callback is null.
     */
    public void notifyEnterInfoFail(String info) {
        if(null != callback){
            callback.onEnterInfoFail(info);
        }
    }
}
