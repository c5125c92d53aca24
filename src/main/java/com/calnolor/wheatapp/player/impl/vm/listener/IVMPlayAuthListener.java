/*
 * Callback contract for media authorization results: onSuccess delivers the MediaAuthInfo, and
 * onFailed delivers a failure reason string.
 */
package com.calnolor.wheatapp.player.impl.vm.listener;

import com.calnolor.wheatapp.player.api.bean.MediaAuthInfo;

import app.fragment.vm.VMListener;

public interface IVMPlayAuthListener extends VMListener {
    /**************************** 媒资鉴权相关 ****************************/
    /***
     * 媒资鉴权回调
     * @param mediaAuthInfo 鉴权信息
     */
    void onSuccess(MediaAuthInfo mediaAuthInfo);

    /***
     * 媒资鉴权失败回调
     * @param errMsg 鉴权失败原因
     */
    void onFailed(String errMsg);
    /**************************** 媒资鉴权相关 ****************************/
}
