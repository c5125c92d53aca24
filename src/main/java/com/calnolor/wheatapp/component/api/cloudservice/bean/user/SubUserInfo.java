package com.calnolor.wheatapp.component.api.cloudservice.bean.user;

/**
 * Reply of /sub-user/get-one, read whole; code "0" with a result counts as success.
 */
public class SubUserInfo {

    public String code;
    public String msg;
    public ResultBean result;

    public String getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        public String subUserId;
        public String subUserName;

        public String getSubUserName() {
            return subUserName;
        }
    }
}
