/*
 * Forwards the result of an entrance and exit request to the page callback of the
 * EnterAndExitViewModel held by a shared EnterAndExitHolder. Success passes the whole bean.
 * Failure calls onEnterAndExitFail without the message, which is only logged.
 */
package app.work.data;

import android.util.Log;
import app.util.Logger;
import app.data.request.base.RequestCallback;
import app.work.viewmodel.EnterAndExitViewModel;
import com.calnolor.AIConstructionSite.page.work.callback.IGetEnterAndExitCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.EnterAndExitBean;

public class EnterAndExitListener implements RequestCallback {
    public final EnterAndExitHolder holder;

    public EnterAndExitListener(EnterAndExitHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        EnterAndExitBean bean = (EnterAndExitBean) response;
        if (bean == null) {
            return;
        }
        EnterAndExitHolder.EnterAndExitCallback callback = this.holder.callback;
        if (callback == null) {
            return;
        }
        // The holder's callback must be an EnterAndExitViewModel, or this cast throws.
        IGetEnterAndExitCallback pageCallback = ((EnterAndExitViewModel) callback).callback;
        if (pageCallback != null) {
            pageCallback.onEnterAndExitSuccess(bean);
        }
        // Logged after the page is notified, and skipped when either null check returns early. A
        // null page callback still gets the log line.
        Logger.log("EnterAndExitViewModel", "onSuccess " + bean.toString(), Log.INFO);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        EnterAndExitHolder.EnterAndExitCallback callback = this.holder.callback;
        if (callback == null) {
            return;
        }
        IGetEnterAndExitCallback pageCallback = ((EnterAndExitViewModel) callback).callback;
        if (pageCallback != null) {
            pageCallback.onEnterAndExitFail();
        }
        // This log line is the only place the failure message ends up.
        Logger.log("EnterAndExitViewModel", "onFailed " + errorMsg, Log.INFO);
    }
}
