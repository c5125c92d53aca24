package com.calnolor.wheatapp.component.api.cloudservice.bean.user;

/**
 * Reply of /auth/login, read whole: code "0" means signed in, msg says why not. LoginCallback
 * stores it as JSON under "UserInfo" and MineFragment reads it back.
 */
public class LoginData {

    public String code;
    public String msg;
    public ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * The session: token for the Authorization header, userId is the tenant (main account) id,
     * subUserId/subUserName the signed-in account itself.
     */
    public static class ResultBean {
        public String token;
        public String userId;
        public String subUserId;
        public String subUserName;

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public String getSubUserId() {
            return subUserId;
        }

        public String getSubUserName() {
            return subUserName;
        }
    }
}
