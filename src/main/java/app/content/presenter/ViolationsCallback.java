/*
 * Relays the violation-count result to the ContentPresenter's view, read when the result arrives.
 * A success is dropped if it carries no bean or arrives with no view, and failures pass only the
 * message on.
 */
package app.content.presenter;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.ViolationsCountBean;

import app.data.request.base.RequestCallback;

public class ViolationsCallback implements RequestCallback {

    public final ContentPresenter presenter;

    public ViolationsCallback(ContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        ViolationsCountBean bean = (ViolationsCountBean)result;
        if (presenter.view != null && bean != null) {
            presenter.view.onViolationsCountSuccess(bean);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (presenter.view != null) {
            presenter.view.onViolationsCountFail(msg);
        }
    }
}
