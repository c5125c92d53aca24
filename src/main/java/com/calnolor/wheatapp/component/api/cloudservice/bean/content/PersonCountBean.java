package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

/**
 * Reply of /homePage/personCount: people counted at a site in a date range.
 */
public class PersonCountBean {
    public String code;
    public String msg;
    public ResultBean result;

    public static class ResultBean {
        public int personCount;
        public int visitorCount;
    }
}
