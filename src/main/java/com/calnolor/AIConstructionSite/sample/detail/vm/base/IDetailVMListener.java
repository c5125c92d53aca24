/*
 * Gives empty default bodies for the detail flow's callbacks from DetailCallback, IDetailListener
 * and ResultCallback. A subclass such as the view model's inner listener then overrides only the
 * events it handles and inherits no-ops for the rest.
 */
package com.calnolor.AIConstructionSite.sample.detail.vm.base;

import com.calnolor.AIConstructionSite.sample.detail.vm.listener.IDetailListener;
import com.calnolor.wheatapp.player.api.constant.PlayVolumeType;

import app.detail.callback.DetailCallback;
import app.detail.callback.ResultCallback;
import app.detail.data.DetailContentData;
import player.view.data.PlayDataBase;

public abstract class IDetailVMListener implements DetailCallback, IDetailListener, ResultCallback {

    @Override
    public void onGetDetailFinish(DetailContentData detailContentData) {

    }

    @Override
    public void onGetDetailFailed(String errMsg) {

    }

    @Override
    public void onShowDetailData(DetailContentData detailData) {

    }

    @Override
    public void onGetDataFailed(String errorCode) {

    }

    @Override
    public void onGetHistoryFinish() {

    }

    @Override
    public void onBuildVolumeFinish(PlayDataBase playData) {

    }

    @Override
    public void onStartPlayFinish() {

    }

    public void onFlowFinish() {

    }

    @Override
    public void onSwitchVolume(PlayVolumeType type, int volumeIndex) {

    }

    @Override
    public void onFailed(String errorCode) {

    }

    @Override
    public void onSuccess(DetailContentData detailContentData) {

    }

    @Override
    public void onContainerSwitchFull(boolean isFull) {

    }
}
