/*
 * Carries a cloud request whose result is a CameraPersonInfo. ResponseListener casts the network
 * result and forwards it to the callback field. On failure it logs the code and message at info
 * level, then forwards them.
 */
package app.cloud.request;

import android.util.Log;
import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import app.util.Logger;
import app.util.StringConcat;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraPersonInfo;

public class PictureFigureRequest extends BaseRequest<CameraPersonInfo> {

    public RequestCallback<CameraPersonInfo> callback;

    @Override
    public String getTag() {
        return "GetPictureFigureReq";
    }

    /**
     * This is a non-static inner class, so it sees whatever callback the enclosing request holds
     * when a response arrives.
     */
    public class ResponseListener implements ResultCallback {
        @Override
        public void onSuccess(Object object) {
            CameraPersonInfo bean = (CameraPersonInfo) object;
            if (callback != null) {
                callback.onSuccess(bean);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            Logger.log("GetPictureFigureReq", StringConcat.concat("onFailed errorCode:", errorCode, ", errorMsg:", errorMsg), Log.INFO);
            if (callback != null) {
                callback.onFailure(errorCode, errorMsg);
            }
        }
    }
}
