package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

import java.util.List;

/**
 * Reply of the project status list: each project's name and status text.
 */
public class ProjectStatusBean {
    public String code;
    public String msg;
    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        public String name;
        public String statusName;

        public String getName() {
            return name;
        }

        public String getStatusName() {
            return statusName;
        }
    }
}
