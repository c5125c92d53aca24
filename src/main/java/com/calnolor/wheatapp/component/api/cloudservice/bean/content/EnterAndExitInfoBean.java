/*
 * Response for a single entry or exit record: a status code and message plus one result, and
 * unlike the paged EnterAndExitBean it is not Serializable. The result repeats most record fields
 * of the paged version and adds device and channel ids, a video link URL and a nested person
 * record. The person record holds age, gender, id card, link URL, name, worker id and worker type.
 * Temperature and the play URL list are not present in this result.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.content;

public class EnterAndExitInfoBean {

    public String code;
    public String msg;
    /**
     * result stays null unless set, and calling its getters then throws NullPointerException, so
     * check it first.
     */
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

    /**
     * This ResultBean is a different type from EnterAndExitBean.ResultBean despite the shared
     * simple name, so imports must pick the right one.
     */
    public static class ResultBean {

        public String alarmType;
        public String buildName;
        public String channelId;
        public String companyName;
        /**
         * deviceId and channelId are plain Strings, and nothing here checks that the channel
         * belongs to the device.
         */
        public String deviceId;
        public String deviceName;
        public String id;
        public String ifRecord;
        public String imageId;
        public String licensePlate;
        /**
         * personInfo is a nested object that stays null unless set, and no default is created.
         */
        public PersonInfoBean personInfo;
        public String time;
        /**
         * videoLinkUrl is a single link, not the per-channel list of play URLs used in the paged
         * bean.
         */
        public String videoLinkUrl;

        public String getAlarmType() {
            return alarmType;
        }

        public String getBuildName() {
            return buildName;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getDeviceId() {
            return deviceId;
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

        public PersonInfoBean getPersonInfo() {
            return personInfo;
        }

        public String getTime() {
            return time;
        }

        public String getVideoLinkUrl() {
            return videoLinkUrl;
        }

        public void setAlarmType(String alarmType) {
            this.alarmType = alarmType;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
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

        public void setPersonInfo(PersonInfoBean personInfo) {
            this.personInfo = personInfo;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setVideoLinkUrl(String videoLinkUrl) {
            this.videoLinkUrl = videoLinkUrl;
        }

        /**
         * PersonInfoBean does not implement Serializable, and neither does the response that holds
         * it, so this tree cannot be Java-serialized as it is.
         */
        public static class PersonInfoBean {

            /**
             * age is a String, so comparing by age needs parsing first.
             */
            public String age;
            public String gender;
            /**
             * idCard is held as plain text in an ordinary public field, and this class applies no
             * masking.
             */
            public String idCard;
            /**
             * linkUrl belongs to the person and is separate from the record's videoLinkUrl.
             */
            public String linkUrl;
            public String personName;
            public String workerId;
            public String workerType;

            public String getAge() {
                return age;
            }

            public String getGender() {
                return gender;
            }

            public String getIdCard() {
                return idCard;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getPersonName() {
                return personName;
            }

            public String getWorkerId() {
                return workerId;
            }

            public String getWorkerType() {
                return workerType;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public void setPersonName(String personName) {
                this.personName = personName;
            }

            public void setWorkerId(String workerId) {
                this.workerId = workerId;
            }

            public void setWorkerType(String workerType) {
                this.workerType = workerType;
            }
        }
    }
}
