package com.calnolor.wheatapp.component.api.cloudservice.bean.user;

/**
 * The "result" of /user/detail: the main account.
 */
public class UserInfo {

    public String userId;
    public String userName;

    public String getUserName() {
        return userName;
    }
}
