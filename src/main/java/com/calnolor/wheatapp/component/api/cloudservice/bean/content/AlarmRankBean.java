/*
 * Response holder with a code and a message, plus a list of entries that each pair a building name
 * with a num value.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

import java.util.List;

public class AlarmRankBean {

    public String code;
    public String msg;
    /**
     * The list may be null if it was never set, and nothing here creates a default.
     */
    public List<ResultBean> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        public String buildName;
        /**
         * num is held as a String, so any ordering or arithmetic on it needs parsing by the
         * caller.
         */
        public String num;

        public String getBuildName() {
            return buildName;
        }

        public String getNum() {
            return num;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
