package app.home.presenter;

import com.calnolor.AIConstructionSite.page.data.callback.IGetVisitorDetailCallback;

import app.content.presenter.DetailViewRef;
import app.fragment.vm.ListenerProxyViewModel;

public class VisitorDetailPresenter extends ListenerProxyViewModel implements DetailViewRef.DetailView {

    public DetailViewRef model = new DetailViewRef(this);
    public IGetVisitorDetailCallback callback;

    /**
     * Passes the failure message on to callback, and does nothing while callback is null.
     */
    public void notifyEnterInfoFail(String info) {
        if(null != callback){
            callback.onEnterInfoFail(info);
        }
    }
}
