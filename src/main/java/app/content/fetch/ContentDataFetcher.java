/*
 * Loads the data tree for an app id through the content model taken from the service holder, and
 * hands the outcome to a caller's DataTreeCallback. The request reports back through a
 * RequestCallback. On success the response is logged and its result goes to onTreeLoaded. On
 * failure only the message reaches onDirectFail.
 */
package app.content.fetch;

import android.util.Log;
import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DataTreeBean;

import app.data.request.base.RequestCallback;
import app.helper.MapBuilder;
import app.model.api.CameraOnlineModel;
import app.service.ServiceHolder;
import app.util.Logger;

public class ContentDataFetcher {

    public interface DataTreeCallback {
        void onTreeLoaded(DataTreeBean.ResultBean data);

        void onDirectFail(String info);
    }

    //尝试获取目录的选择树
    public void fetchTree(String appId, DataTreeCallback callback) {
        IContentService contentService = ServiceHolder.getService(IContentService.class);
        CameraOnlineModel contentModel = contentService.getContentModel();

        // A null callback is allowed: the request still runs, and both outcomes are only logged.
        contentModel.getDataTree(appId, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {

                DataTreeBean bean = (DataTreeBean) data;
                String msg = MapBuilder.builder("onSuccess ").append(bean.toString()).append("//").append(callback).toString();
                Logger.log("DataFetcher", msg, Log.INFO);
                if (callback != null) {
                    Logger.log("DataFetcher", "onSuccess 回调", Log.INFO);
                    callback.onTreeLoaded(bean.getResult());
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                String msg = "onFailed " + errorCode + errorMessage;
                Logger.log("DataFetcher", msg, Log.INFO);
                if (callback != null) {
                    // The error code is only logged; the callback gets the message alone.
                    callback.onDirectFail(errorMessage);
                }
            }
        });
    }


}
