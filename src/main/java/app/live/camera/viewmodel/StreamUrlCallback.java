/*
 * Handles the stream URL request result: the first URL of a non-empty list goes to the view
 * model's callback, an empty list is only logged, and failures are logged and toasted.
 */
package app.live.camera.viewmodel;

import android.util.Log;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.StreamUrl;

import app.common.util.CommonUtils;
import app.thread.ThreadPoolUtil;
import app.util.Logger;
import app.data.request.base.RequestCallback;

import java.util.List;

public class StreamUrlCallback implements RequestCallback {
    public final MultiLiveViewModel viewModel;

    public StreamUrlCallback(MultiLiveViewModel liveViewModel) {
        viewModel = liveViewModel;
    }

    @Override
    public void onSuccess(Object result) {
        // Unchecked cast: a result that is not a list fails here, and elements that are not
        // StreamUrl fail at the get below.
        List<StreamUrl> urlList = (List<StreamUrl>) result;
        if (CommonUtils.isCollectionEmpty(urlList)) {
            Logger.log("MultiLiveViewModel", "get stream url empty.", Log.INFO);
        } else {
            Logger.log("MultiLiveViewModel", "get stream url success.", Log.INFO);

            // Only the first URL is used; any further entries are ignored.
            StreamUrl streamUrl = urlList.get(0);
            viewModel.callback.onGetStreamUrlSuccess(streamUrl);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        Logger.log("MultiLiveViewModel", "get stream url failed. code:" + errorCode + ", " + errorMessage, Log.INFO);
        // Failures arrive on the request's worker thread; a toast is shown from the main thread.
        ThreadPoolUtil.postToMain(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showShortToast("get stream url failed.");
            }
        });
    }
}
