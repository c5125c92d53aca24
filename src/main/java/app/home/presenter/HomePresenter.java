/*
 * Forwards the home screen's content results from a ContentPresenter to an IGetDataDetailCallback.
 * The presenter is built with this object as its view. Its enter/exit, camera-online and
 * violation-count outcomes arrive here and are passed on one to one.
 */
package app.home.presenter;

import com.calnolor.AIConstructionSite.page.home.callback.IGetDataDetailCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraOnlineBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ViolationsCountBean;

import app.content.presenter.ContentPresenter;
import app.fragment.vm.ListenerProxyViewModel;

public class HomePresenter extends ListenerProxyViewModel implements ContentPresenter.ContentView {

    /**
     * Built by the field initializer, so it already points back at this presenter before any
     * constructor body runs.
     */
    public ContentPresenter model = new ContentPresenter(this);
    /**
     * Set by the owner; while it is null, every result arriving here is dropped without error.
     */
    public IGetDataDetailCallback callback;

    @Override
    public void onEnterSuccess(EnterAndExitBean enterAndExitBean) {
        if(null != callback){
            callback.onEnterSuccess(enterAndExitBean);
        }
    }

    @Override
    public void onEnterFail(String info) {
        if(null != callback){
            callback.onEnterFail(info);
        }
    }

    @Override
    public void onCameraOnlineSuccess(CameraOnlineBean bean) {
        if(null != callback){
            callback.onCameraOnlineSuccess(bean);
        }
    }

    @Override
    public void onCameraOnlineFail(String info) {
        if(null != callback){
            callback.onCameraOnlineFail(info);
        }
    }

    @Override
    public void onViolationsCountSuccess(ViolationsCountBean bean) {
        if(null != callback){
            callback.onViolationsCountSuccess(bean);
        }
    }

    @Override
    public void onViolationsCountFail(String info) {
        if(null != callback){
            callback.onViolationsCountFail(info);
        }
    }
}
