/*
 * Turns a personnel response into a success or a failure for the page callback of the
 * PersonnelViewModel given at construction. Only the response code decides success, so a delivered
 * bean can still end in onPersonnelFail. Both failure paths call that same method. A rejected bean
 * passes its code string and a failed request passes its error message.
 */
package app.work.data;

import android.text.TextUtils;

import app.data.request.base.RequestCallback;
import app.work.viewmodel.PersonnelViewModel;
import com.calnolor.AIConstructionSite.page.work.callback.IGetPersonnelCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.PersonnelBean;

public class PersonnelListener implements RequestCallback {
    /**
     * Must be a PersonnelViewModel, since every branch casts it.
     */
    public final PersonnelHolder.PersonnelCallback callback;

    public PersonnelListener(PersonnelHolder holder, PersonnelHolder.PersonnelCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        PersonnelBean bean = (PersonnelBean) response;
        // A null bean stops here with no failure call, so the page receives nothing.
        if (bean == null || callback == null) {
            return;
        }
        // Only code "0" counts as success; TextUtils.equals also treats a null code as unequal.
        // Any other code, such as "1", is reported through onPersonnelFail.
        if (!TextUtils.equals(bean.getCode(), "0")) {
            IGetPersonnelCallback failCallback = ((PersonnelViewModel) callback).callback;
            if (failCallback != null) {
                failCallback.onPersonnelFail(bean.getCode());
            }
            return;
        }
        IGetPersonnelCallback personnelCallback = ((PersonnelViewModel) callback).callback;
        if (personnelCallback != null) {
            personnelCallback.onPersonnelSuccess(bean);
        }

    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        PersonnelHolder.PersonnelCallback callback = this.callback;
        if (callback == null) {
            return;
        }

        IGetPersonnelCallback pageCallback
                = ((PersonnelViewModel) callback).callback;
        if (pageCallback == null) {
            return;
        }
        // errorCode is dropped, and only the message reaches the page.
        pageCallback.onPersonnelFail(errorMsg);
    }
}
