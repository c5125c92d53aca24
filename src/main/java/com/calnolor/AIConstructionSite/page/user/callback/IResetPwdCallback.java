/*
 * Result hooks for a password reset, success or failure, as a view-model listener.
 */
package com.calnolor.AIConstructionSite.page.user.callback;

import app.fragment.vm.VMListener;

/**
 * 重置密码回调
 */
public interface IResetPwdCallback extends VMListener {
    void resetPwdSuccess();

    void resetPwdFail();
}
