/*
 * Holds one page of the worker list reply: code and msg, a result list with each worker's name,
 * phone, gender and typeofworkName as text, and totalCount and totalPage for the whole list, which
 * have no getters and are read as fields.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

import java.util.List;

/**
 * Reply of /worker/list: a page of workers.
 */
public class PersonnelBean {
    public String code;
    public String msg;
    public List<ResultBean> result;
    public int totalCount;
    public int totalPage;

    public String getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        public String name;
        public String phone;
        public String gender;
        public String typeofworkName;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getGender() {
            return gender;
        }

        public String getTypeofworkName() {
            return typeofworkName;
        }
    }
}
