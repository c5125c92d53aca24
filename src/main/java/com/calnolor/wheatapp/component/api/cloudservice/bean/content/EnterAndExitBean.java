/*
 * Serializable paged response for entry and exit records: a status code and message, totals for
 * record count and page count, and one result object. The result holds car, person, visitor car
 * and visitor counts plus a list of records. Each record holds building, company, device and
 * person names, an id, alarm type, a record flag, image id, licence plate, temperature and time. A
 * record may also carry a list of play URL entries, each giving a channel id with FLV and RTMP
 * addresses. Every nested class also implements Serializable, so the whole tree can be
 * Java-serialized together, and nothing is computed here.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

import java.io.Serializable;
import java.util.List;

public class EnterAndExitBean implements Serializable {

    public String code;
    public String msg;
    /**
     * result is a single object, not a list, and the records themselves sit in result.data.
     */
    public ResultBean result;
    /**
     * Both totals are ints and read 0 when absent, the same value as a real empty result.
     */
    public int totalCount;
    public int totalPage;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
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

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public static class ResultBean implements Serializable {

        /**
         * The four counts are Strings kept separate from totalCount, and nothing here checks that
         * they match the size of data.
         */
        public String carCount;
        public String personCount;
        public String visitorCarCount;
        public String visitorCount;
        /**
         * data may be null, and no default list is created, so callers iterating it must check
         * first.
         */
        public List<DataBean> data;

        public String getCarCount() {
            return carCount;
        }

        public List<DataBean> getData() {
            return data;
        }

        public String getPersonCount() {
            return personCount;
        }

        public String getVisitorCarCount() {
            return visitorCarCount;
        }

        public String getVisitorCount() {
            return visitorCount;
        }

        public void setCarCount(String carCount) {
            this.carCount = carCount;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setPersonCount(String personCount) {
            this.personCount = personCount;
        }

        public void setVisitorCarCount(String visitorCarCount) {
            this.visitorCarCount = visitorCarCount;
        }

        public void setVisitorCount(String visitorCount) {
            this.visitorCount = visitorCount;
        }

        /**
         * DataBean is nested two levels deep, so other code refers to it as
         * EnterAndExitBean.ResultBean.DataBean.
         */
        public static class DataBean implements Serializable {

            public String alarmType;
            public String buildName;
            public String companyName;
            public String deviceName;
            public String id;
            /**
             * ifRecord is a String flag whose accepted values are not defined here, so callers
             * compare exact text.
             */
            public String ifRecord;
            /**
             * imageId is only an identifier, and no image data is held.
             */
            public String imageId;
            public String licensePlate;
            public String personName;
            /**
             * temperature is text, so any threshold check needs parsing and must handle
             * non-numeric values at that point.
             */
            public String temperature;
            /**
             * time is a String, with no parsing or ordering done here.
             */
            public String time;
            /**
             * Each entry pairs a channel with its stream addresses. A record may list several
             * channels, or none if the field is absent.
             */
            public List<AccessCloudPlayUrlBean> accessCloudPlayUrl;

            public String getAlarmType() {
                return alarmType;
            }

            public String getBuildName() {
                return buildName;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public String getId() {
                return id;
            }

            public String getIfRecord() {
                return ifRecord;
            }

            public String getImageId() {
                return imageId;
            }

            public String getLicensePlate() {
                return licensePlate;
            }

            public String getPersonName() {
                return personName;
            }

            public String getTemperature() {
                return temperature;
            }

            public String getTime() {
                return time;
            }

            public List<AccessCloudPlayUrlBean> getAccessCloudPlayUrl() {
                return accessCloudPlayUrl;
            }

            public void setAlarmType(String alarmType) {
                this.alarmType = alarmType;
            }

            public void setBuildName(String buildName) {
                this.buildName = buildName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIfRecord(String ifRecord) {
                this.ifRecord = ifRecord;
            }

            public void setImageId(String imageId) {
                this.imageId = imageId;
            }

            public void setLicensePlate(String licensePlate) {
                this.licensePlate = licensePlate;
            }

            public void setPersonName(String personName) {
                this.personName = personName;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setAccessCloudPlayUrl(List<AccessCloudPlayUrlBean> accessCloudPlayUrl) {
                this.accessCloudPlayUrl = accessCloudPlayUrl;
            }

            /**
             * This class must stay Serializable, or Java serialization of any DataBean holding
             * play URLs fails with NotSerializableException.
             */
            public static class AccessCloudPlayUrlBean implements Serializable {

                public String channelId;
                public String flvPlayUrl;
                public String rtmpUrl;

                public String getChannelId() {
                    return channelId;
                }

                public String getFlvPlayUrl() {
                    return flvPlayUrl;
                }

                public String getRtmpUrl() {
                    return rtmpUrl;
                }

                public void setChannelId(String channelId) {
                    this.channelId = channelId;
                }

                public void setFlvPlayUrl(String flvPlayUrl) {
                    this.flvPlayUrl = flvPlayUrl;
                }

                public void setRtmpUrl(String rtmpUrl) {
                    this.rtmpUrl = rtmpUrl;
                }
            }
        }
    }
}
