/*
 * Sends an alarm ranking response to the page callback of a SiteSeeViewModel, reached through a
 * shared SiteSeeHolder. Success passes only bean.getResult(), not the whole bean. It does nothing
 * if the bean, its result, the holder's callback or the page callback is null. Failure passes the
 * error message.
 */
package app.work.data;

import app.data.request.base.RequestCallback;
import app.work.viewmodel.SiteSeeViewModel;
import com.calnolor.AIConstructionSite.page.work.callback.IGetSiteSeeCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.AlarmRankBean;

/**
 * 报警统计
 */
public class AlarmRankListener implements RequestCallback {

    public final SiteSeeHolder holder;

    public AlarmRankListener(SiteSeeHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onSuccess(Object response) {
        AlarmRankBean bean = (AlarmRankBean) response;
        SiteSeeHolder.SiteSeeCallback callback = this.holder.callback;
        if (callback != null && bean != null) {
            // The holder's callback must be a SiteSeeViewModel for this cast to succeed.
            SiteSeeViewModel viewModel = (SiteSeeViewModel) callback;
            if (viewModel.callback != null && bean.getResult() != null) {
                viewModel.callback.onAlarmRankSuccess(bean.getResult());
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
                seeCallback.onAlarmRankFail(errorMsg);
            }
        }
    }
}
