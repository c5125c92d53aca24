/*
 * Looks up a person in two steps through the content model obtained from ServiceHolder.
 * requestFigureId sends an image URL and reports a face id, and requestFigureInfo fetches details
 * for an id, name and intro. Both methods are asynchronous and report only through the shared
 * callback field, which must be set before any response arrives. Error codes and reasons from
 * failures are not passed on, so the callback learns only whether a request succeeded or failed.
 */
package app.figure;

import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.page.analysis.callback.IGetFigureCallback;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.CameraPersonInfo;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.FigureInfo;

import app.data.request.base.RequestCallback;
import app.fragment.vm.ListenerProxyViewModel;
import app.model.api.CameraOnlineModel;
import app.service.ServiceHolder;
import app.common.util.CommonUtils;

public class FigureLoader extends ListenerProxyViewModel {

    public IGetFigureCallback callback;

    public void requestFigureId(String url) {
        CameraOnlineModel model = ServiceHolder.getService(IContentService.class).getContentModel();
        model.getPictureFigure(url, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                CameraPersonInfo cameraPersonInfo = (CameraPersonInfo) data;
                // The request succeeds only when the response carries a non-empty face id. A null
                // response or an empty id is reported the same way as a failed request.
                if (cameraPersonInfo == null) {
                    callback.onGetFigureIdFailed();
                } else if (!CommonUtils.isEmpty(cameraPersonInfo.getFaceId())) {
                    callback.onGetFigureIdSuccess(cameraPersonInfo.getFaceId());
                } else {
                    callback.onGetFigureIdFailed();
                }
            }

            @Override
            public void onFailure(int errorCode, String reason) {
                callback.onGetFigureIdFailed();
            }
        });
    }

    public void requestFigureInfo(String id, String name, String intro) {
        CameraOnlineModel model = ServiceHolder.getService(IContentService.class).getContentModel();
        model.getFigureInfoById(id, name, intro, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                FigureInfo figureInfo = (FigureInfo) data;
                // A null result counts as failure, and any non-null FigureInfo is passed on
                // without further checks.
                if (figureInfo == null) {
                    callback.onGetFigureInfoFailed();
                } else {
                    callback.onGetFigureInfoSuccess(figureInfo);
                }
            }

            @Override
            public void onFailure(int errorCode, String reason) {
                callback.onGetFigureInfoFailed();
            }
        });
    }

}
