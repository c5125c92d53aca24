package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

import java.util.List;

/**
 * Reply of /project/list: a page of a site's projects.
 */
public class ProjectSiteBean {
    public String code;
    public String msg;
    public List<ResultBean> result;
    public int totalCount;
    public int totalPage;

    public static class ResultBean {
        public String id;
        public String name;
        public String statusName;
    }
}
