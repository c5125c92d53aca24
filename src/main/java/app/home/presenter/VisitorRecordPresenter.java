/*
 * Requests pages of enter/exit records through a ContentPresenter and passes the answers to an
 * IGetVisitorRecordCallback. init must run first, because until it sets callback every answer is
 * dropped. After that, results reach the listener through the proxy made by createProxy. Of the
 * ContentView events, only enter/exit success and failure are forwarded; the camera-online and
 * violation-count events end here.
 */
package app.home.presenter;

import com.calnolor.AIConstructionSite.page.data.callback.IGetVisitorRecordCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraOnlineBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitBean;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ViolationsCountBean;

import app.content.presenter.ContentPresenter;
import androidx.lifecycle.LifecycleOwner;

import app.fragment.vm.ListenerProxyViewModel;

import java.util.Map;

public class VisitorRecordPresenter extends ListenerProxyViewModel implements ContentPresenter.ContentView {

    public ContentPresenter model = new ContentPresenter(this);
    public IGetVisitorRecordCallback callback;

    /**
     * Routes results to listener through a proxy bound to owner's lifecycle.
     */
    public void init(LifecycleOwner owner, IGetVisitorRecordCallback listener, Class<IGetVisitorRecordCallback> cls) {
        callback = createProxy(owner, listener, cls);
    }

    /**
     * One page of enter/exit records (keys page, rows, buildId).
     */
    public void getEnterAndExit(Map<String, Object> map) {
        model.loadEnterAndExit(map);
    }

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

    /**
     * Events of these kinds that reach this presenter go no further.
     */
    @Override
    public void onCameraOnlineSuccess(CameraOnlineBean bean) {

    }

    @Override
    public void onCameraOnlineFail(String info) {

    }

    @Override
    public void onViolationsCountSuccess(ViolationsCountBean bean) {

    }

    @Override
    public void onViolationsCountFail(String info) {

    }
}
