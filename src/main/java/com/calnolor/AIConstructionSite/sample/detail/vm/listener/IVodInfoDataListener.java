package com.calnolor.AIConstructionSite.sample.detail.vm.listener;

import app.fragment.vm.VMListener;
import app.model.channel.ChannelInfo;

/**
 * 点播节目数据回调接口
 * </p>
 */
public interface IVodInfoDataListener extends VMListener {
    /**
     * 获取点播节目数据成功
     * @param vodInfo 点播节目数据
     */
    void onVodInfoDataSuccess(ChannelInfo vodInfo);

    /**
     * 获取点播节目数据失败
     * @param errorCode 错误码
     */
    void onVodInfoDataFailed(String errorCode);

    /**
     * 下页获取点播节目数据成功
     * @param vodInfo 点播节目数据
     */
    void onNextVodInfoDataSuccess(ChannelInfo vodInfo);

    /**
     * 上页获取点播节目数据成功
     * @param vodInfo 点播节目数据
     */
    void onPreVodInfoDataSuccess(ChannelInfo vodInfo);
}
