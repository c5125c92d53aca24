/*
 * Holds the site list reply as a two-level list: result holds groups, and each group's
 * buildingSiteListVos holds the sites, each with its id, name and company name as text. A caller
 * that wants every site walks both levels; code and msg have no getters.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

import java.util.List;

/**
 * Reply of /site/list: groups holding building sites with their company.
 */
public class SiteBean {
    public String code;
    public String msg;
    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        public List<BuildingSiteListVosBean> buildingSiteListVos;

        public List<BuildingSiteListVosBean> getBuildingSiteListVos() {
            return buildingSiteListVos;
        }

        public static class BuildingSiteListVosBean {
            public String buildingSiteId;
            public String buildingSiteName;
            public String companyName;

            public String getBuildingSiteId() {
                return buildingSiteId;
            }

            public String getBuildingSiteName() {
                return buildingSiteName;
            }

            public String getCompanyName() {
                return companyName;
            }
        }
    }
}
