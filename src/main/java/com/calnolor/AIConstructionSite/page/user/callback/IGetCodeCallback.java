/*
 * Result hooks for a verification-code request, success or failure, as a view-model listener.
 */
package com.calnolor.AIConstructionSite.page.user.callback;

import app.fragment.vm.VMListener;

/**
 * 获取验证码回调
 */
public interface IGetCodeCallback extends VMListener {
    void getCodeSuccess();

    void getCodeFail();
}
