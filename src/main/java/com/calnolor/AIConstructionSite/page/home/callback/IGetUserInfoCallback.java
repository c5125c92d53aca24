/*
 * Delivers user info lookups: one success method for the main user info, one for a sub-user result
 * bean, and a single shared failure method with no details.
 */
package com.calnolor.AIConstructionSite.page.home.callback;

import com.calnolor.wheatapp.component.api.cloudservice.bean.user.SubUserInfo;
import com.calnolor.wheatapp.component.api.cloudservice.bean.user.UserInfo;

import app.fragment.vm.VMListener;

public interface IGetUserInfoCallback extends VMListener {

    void getUserInfoSuccess(UserInfo userInfo);

    void getSubUserInfoSuccess(SubUserInfo.ResultBean resultBean);

    void getUserInfoFail();
}
