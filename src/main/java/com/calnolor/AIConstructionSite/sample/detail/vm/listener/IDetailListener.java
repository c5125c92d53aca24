package com.calnolor.AIConstructionSite.sample.detail.vm.listener;

import com.calnolor.wheatapp.player.api.constant.PlayVolumeType;

import app.detail.data.DetailContentData;
import app.fragment.vm.VMListener;

/**
 * 详情页相关界面和UI回调接口。
 * </p>
 */
public interface IDetailListener extends VMListener {

    /**
     * 展示节目信息。
     * </p>
     * @param detailData 节目数据。
     */
    void onShowDetailData(DetailContentData detailData);

    /**
     * 获取播放节目数据失败
     * @param errorCode 错误码
     */
    void onGetDataFailed(String errorCode);

    /**
     * 切换时的回调
     * @param type 类型
     * @param userSelected 索引位置
     */
    void onSwitchVolume(PlayVolumeType type, int userSelected);

    /**
     * 全屏和非全屏切换时的调用
     * @param isFullScreen 是否全屏
     */
    void onContainerSwitchFull(boolean isFullScreen);
}
