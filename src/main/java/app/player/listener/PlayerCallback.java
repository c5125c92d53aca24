/*
 * Callbacks for the steps of player setup: the prepare listener, auth, core creation, prepare
 * done, and play view requests.
 */
package app.player.listener;

import android.view.View;

import com.calnolor.wheatapp.player.api.bean.ErrorResult;
import com.calnolor.wheatapp.player.api.bean.IPlayData;
import com.calnolor.wheatapp.player.impl.model.api.constant.SurfaceType;

/**
 * 播放器初始化回调接口
 */
public interface PlayerCallback {
    /**
     * Answers a play view request: with the view on success, or with an error type and code on
     * failure.
     */
    interface SurfaceRequest {
        void onGetPlayViewFinish(View view);

        void onGetPlayViewFailed(ErrorResult.ErrorType errorType, String errorCode);
    }

    PrepareListener getPrepareViewListener();
    void onGetPlayViewFinish(IPlayData playData);
    void onAuthVideoFinish(IPlayData playData);
    void onCreatePlayCoreFinish();
    void onPrepareFinish();
    void onGetPlayView(SurfaceType surfaceType, SurfaceRequest surfaceRequest);
}
