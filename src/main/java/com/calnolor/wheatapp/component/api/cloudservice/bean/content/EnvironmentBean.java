/*
 * Response carrying a status code and message, and a result with an overall standard code and name
 * plus a list of sensor entries. Each sensor entry has a name, a numeric value and its display
 * text, its own standard code and name, and a type code and name. Only values are stored. The
 * class does not derive the overall standard from the per-sensor ones, nor the display text from
 * the number.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

import java.util.List;

public class EnvironmentBean {

    public String code;
    public String msg;
    public ResultBean result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * standard is an int paired with standardName, and the mapping between codes and names is
         * not defined here, so both must come from the input.
         */
        public int standard;
        public String standardName;
        public List<SensorDtosBean> sensorDtos;

        public List<SensorDtosBean> getSensorDtos() {
            return sensorDtos;
        }

        public int getStandard() {
            return standard;
        }

        public String getStandardName() {
            return standardName;
        }

        public void setSensorDtos(List<SensorDtosBean> sensorDtos) {
            this.sensorDtos = sensorDtos;
        }

        public void setStandard(int standard) {
            this.standard = standard;
        }

        public void setStandardName(String standardName) {
            this.standardName = standardName;
        }

        public static class SensorDtosBean {

            public String name;
            /**
             * numeric is an int, so a fractional value cannot be stored in it. numericShow holds
             * the text form separately, and the two are not kept in sync here.
             */
            public int numeric;
            public String numericShow;
            public int standard;
            public String standardName;
            /**
             * type and typeName, like standard and standardName, are parallel code and label
             * fields, and they read 0 and null respectively when absent.
             */
            public int type;
            public String typeName;

            public String getName() {
                return name;
            }

            public int getNumeric() {
                return numeric;
            }

            public String getNumericShow() {
                return numericShow;
            }

            public int getStandard() {
                return standard;
            }

            public String getStandardName() {
                return standardName;
            }

            public int getType() {
                return type;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNumeric(int numeric) {
                this.numeric = numeric;
            }

            public void setNumericShow(String numericShow) {
                this.numericShow = numericShow;
            }

            public void setStandard(int standard) {
                this.standard = standard;
            }

            public void setStandardName(String standardName) {
                this.standardName = standardName;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }
    }
}
