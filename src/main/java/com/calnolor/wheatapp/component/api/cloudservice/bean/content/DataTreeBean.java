/*
 * Holds the site-tree reply as parsed: code and msg, then a result object whose sites list gives
 * each site's id and name, the name being the one field with a setter as well as a getter.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

import java.util.List;

/**
 * Reply of /site/directoryTree read whole: the sites (one page each in the monitor and data tabs).
 */
public class DataTreeBean {
    public String code;
    public String msg;
    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        public List<SitesBean> sites;

        public List<SitesBean> getSites() {
            return sites;
        }

        public static class SitesBean {
            /**
             * A number here, unlike the text site ids of SiteBean.
             */
            public int id;
            public String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
