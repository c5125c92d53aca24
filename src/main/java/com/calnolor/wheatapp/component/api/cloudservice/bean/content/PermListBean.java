package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

import java.util.List;

/**
 * Reply of /user/current/role/list: the role codes of the signed-in user.
 */
public class PermListBean {
    public String code;
    public String msg;
    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        public String roleCode;
        public String roleName;

        public String getRoleCode() {
            return roleCode;
        }
    }
}
