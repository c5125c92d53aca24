/*
 * Carries a stream pull request whose result is a list of StreamUrl. ResponseListener casts the
 * network result and forwards it to the callback field. Failures are logged at info level, then
 * forwarded.
 */
package app.cloud.request;

import android.util.Log;
import app.data.request.base.BaseRequest;
import app.data.request.base.RequestCallback;
import app.network.request.ResultCallback;
import app.util.Logger;
import app.util.StringConcat;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.StreamUrl;

import java.util.List;

public class StreamPullRequest extends BaseRequest<List<StreamUrl>> {
    public RequestCallback<List<StreamUrl>> callback;

    @Override
    public String getTag() {
        return "StreamPullReq";
    }

    public class ResponseListener implements ResultCallback {
        @Override
        public void onSuccess(Object object) {
            // The cast checks only that the object is a List. Element types are erased, so a wrong
            // element type surfaces later, when an element is read as StreamUrl.
            List<StreamUrl> list = (List<StreamUrl>) object;
            if (callback != null) {
                callback.onSuccess(list);
            }
        }

        @Override
        public void onFailure(int errorCode, String errorMsg) {
            Logger.log("StreamPullReq", StringConcat.concat("onFailed errorCode:", errorCode, ", errorMsg:", errorMsg), Log.INFO);
            if (callback != null) {
                callback.onFailure(errorCode, errorMsg);
            }
        }
    }
}
