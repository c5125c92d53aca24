/*
 * Delivers camera online data to a SiteSeeViewModel's page callback through a shared
 * SiteSeeHolder. Success forwards only bean.getResult(), not the whole bean. It is skipped when
 * the bean, the result, the holder's callback or the page callback is null. Failure forwards the
 * message.
 */
package app.work.data;

import app.data.request.base.RequestCallback;
import app.work.viewmodel.SiteSeeViewModel;
import com.calnolor.AIConstructionSite.page.work.callback.IGetSiteSeeCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraOnlineBean;

/**
 * 摄像头信息
 */
public class CameraOnlineSeeListener implements RequestCallback {
    public final SiteSeeHolder holder;

    public CameraOnlineSeeListener(SiteSeeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        CameraOnlineBean bean = (CameraOnlineBean) response;
        SiteSeeHolder.SiteSeeCallback callback = this.holder.callback;
        if (callback != null && bean != null) {
            // The holder's callback must be a SiteSeeViewModel, or this cast throws.
            SiteSeeViewModel viewModel = (SiteSeeViewModel) callback;
            if (viewModel.callback != null && bean.getResult() != null) {
                viewModel.callback.onCameraOnlineSuccess(bean.getResult());
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        SiteSeeHolder.SiteSeeCallback callback = this.holder.callback;
        if (callback != null) {
            IGetSiteSeeCallback seeCallback
                    = ((SiteSeeViewModel) callback).callback;
            if (seeCallback != null) {
                seeCallback.onCameraOnlineFail(errorMsg);
            }
        }
    }
}
