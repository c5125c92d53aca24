/*
 * Login result hooks for a view-model listener: success carries the LoginData, and failure comes
 * either bare or with an error description string.
 */
package com.calnolor.AIConstructionSite.page.user.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.user.LoginData;

import app.fragment.vm.VMListener;

/**
 * 登录回调
 */
public interface IUserLoginCallback extends VMListener {
    void loginSuccess(LoginData userBean);

    void loginFail();

    void loginFail(String errDesc);
}
