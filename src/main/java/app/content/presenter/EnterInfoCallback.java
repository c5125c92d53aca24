/*
 * Turns the visitor entry-info response into calls on the visitor detail callback, which it
 * reaches by casting the wrapped DetailView to VisitorDetailPresenter.
 */
package app.content.presenter;

import android.text.TextUtils;

import com.calnolor.AIConstructionSite.page.data.callback.IGetVisitorDetailCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitInfoBean;

import app.data.request.base.RequestCallback;
import app.home.presenter.VisitorDetailPresenter;

public class EnterInfoCallback implements RequestCallback {

    public final DetailViewRef ref;

    public EnterInfoCallback(DetailViewRef ref) {
        this.ref = ref;
    }

    @Override
    public void onSuccess(Object result) {
        EnterAndExitInfoBean bean = (EnterAndExitInfoBean)result;
        // Success needs code "0"; a null code fails TextUtils.equals and so takes the last branch
        // with the server message.
        if (bean != null && TextUtils.equals(bean.getCode(), "0")) {
            DetailViewRef.DetailView view = ref.detailView;
            EnterAndExitInfoBean.ResultBean resultBean = bean.getResult();
            // The cast requires the wrapped view to be a VisitorDetailPresenter; any other
            // DetailView throws ClassCastException. A null callback drops the result.
            IGetVisitorDetailCallback callback = ((VisitorDetailPresenter)view).callback;
            if (callback != null) {
                callback.onEnterInfoSuccess(resultBean);
            }

        } else if (bean == null) {
            IGetVisitorDetailCallback callback = ((VisitorDetailPresenter)ref.detailView).callback;
            if (callback != null) {
                // A null response gets a fixed message because there is no server text to pass on.
                callback.onEnterInfoFail("请求错误");
            }
        } else {
            // A non-zero code goes to the presenter's notifyEnterInfoFail with the server message,
            // not straight to the callback.
            DetailViewRef.DetailView view = ref.detailView;
            String msg = bean.getMsg();
            ((VisitorDetailPresenter)view).notifyEnterInfoFail(msg);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // onFailure skips notifyEnterInfoFail and passes the message straight to the callback.
        IGetVisitorDetailCallback callback = ((VisitorDetailPresenter)ref.detailView).callback;
        if (callback != null) {
            callback.onEnterInfoFail(msg);
        }
    }
}
