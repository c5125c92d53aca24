/*
 * Paged response of per-person records: a status code and message, the records for the current
 * page, and totals for record count and page count. Each record carries building, person,
 * subcontractor and work type names, a date, and enter and leave times with an image id for each.
 * All values are plain public fields with matching getters and setters. Nothing is computed or
 * validated, so the totals are whatever the input supplied.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

import java.util.List;

public class AttendanceBean {

    public String code;
    public String msg;
    public List<ResultBean> result;
    /**
     * Both totals are ints and default to 0 when absent from the input, so 0 cannot be told apart
     * from a missing total.
     */
    public int totalCount;
    public int totalPage;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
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

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public static class ResultBean {

        public String buildName;
        /**
         * The date and the enter and leave times are Strings with no parsing here, so their format
         * is whatever the sender uses.
         */
        public String date;
        /**
         * Image ids pair with the times: enterImageId goes with enterTime and leaveImageId with
         * leaveTime. Only ids are held, not image data.
         */
        public String enterImageId;
        public String enterTime;
        public String leaveImageId;
        public String leaveTime;
        public String personName;
        public String subcontractorsName;
        public String workTypeName;

        public String getBuildName() {
            return buildName;
        }

        public String getDate() {
            return date;
        }

        public String getEnterImageId() {
            return enterImageId;
        }

        public String getEnterTime() {
            return enterTime;
        }

        public String getLeaveImageId() {
            return leaveImageId;
        }

        public String getLeaveTime() {
            return leaveTime;
        }

        public String getPersonName() {
            return personName;
        }

        public String getSubcontractorsName() {
            return subcontractorsName;
        }

        public String getWorkTypeName() {
            return workTypeName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEnterImageId(String enterImageId) {
            this.enterImageId = enterImageId;
        }

        public void setEnterTime(String enterTime) {
            this.enterTime = enterTime;
        }

        public void setLeaveImageId(String leaveImageId) {
            this.leaveImageId = leaveImageId;
        }

        public void setLeaveTime(String leaveTime) {
            this.leaveTime = leaveTime;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public void setSubcontractorsName(String subcontractorsName) {
            this.subcontractorsName = subcontractorsName;
        }

        public void setWorkTypeName(String workTypeName) {
            this.workTypeName = workTypeName;
        }
    }
}
