package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

import java.util.List;

/**
 * Reply of /homePage/violationsCount: per alarm type the count in the asked range and the total,
 * both as numeric text.
 */
public class ViolationsCountBean {
    public String code;
    public String msg;
    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        public String alarmTypeName;
        public String count;
        public String countAll;
        /** Client state: whether the row is expanded. */
        public boolean open;

        public String getAlarmTypeName() {
            return alarmTypeName;
        }

        public String getCount() {
            return count;
        }

        public String getCountAll() {
            return countAll;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }
}
