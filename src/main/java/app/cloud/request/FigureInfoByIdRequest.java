/*
 * Carries a cloud request for one figure's info, looked up by id. ResponseListener casts the
 * network result to FigureInfo and forwards it, or the error, to the callback field. Failures are
 * logged at info level before being forwarded.
 */
package app.cloud.request;

import android.util.Log;
import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import app.util.Logger;
import app.util.StringConcat;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.FigureInfo;

public class FigureInfoByIdRequest extends BaseRequest<FigureInfo> {

    public RequestCallback<FigureInfo> callback;

    @Override
    public String getTag() {
        return "GetFigureInfoByIdReq";
    }

    public class ResponseListener implements ResultCallback {
        @Override
        public void onSuccess(Object object) {
            FigureInfo person = (FigureInfo) object;
            if (callback != null) {
                callback.onSuccess(person);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            Logger.log("GetFigureInfoByIdReq", StringConcat.concat("onFailed errorCode:", errorCode, ", errorMsg:", errorMsg), Log.INFO);
            // The log line above runs even when no callback is set, so failures stay visible in
            // the log.
            if (callback != null) {
                callback.onFailure(errorCode, errorMsg);
            }
        }
    }
}
