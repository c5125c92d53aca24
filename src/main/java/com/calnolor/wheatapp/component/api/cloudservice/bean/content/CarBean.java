/*
 * Holds one page of the vehicle list reply: code and msg, a result list of vehicles each giving
 * plate, worker name, type name and colour as text, and totalCount and totalPage for the whole
 * list; only result has a getter at the top level.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

import java.util.List;

/**
 * Reply of /car/list: a page of vehicles.
 */
public class CarBean {
    public String code;
    public String msg;
    public List<ResultBean> result;
    public int totalCount;
    public int totalPage;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        public String licensePlate;
        public String workerName;
        public String typeName;
        public String color;

        public String getLicensePlate() {
            return licensePlate;
        }

        public String getWorkerName() {
            return workerName;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getColor() {
            return color;
        }
    }
}
