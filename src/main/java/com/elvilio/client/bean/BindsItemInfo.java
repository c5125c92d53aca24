/*
 * Describes one bound group entry as public fields. FetchBindsResponse collects these entries in
 * its binds list, and toString dumps every field for logging.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

/**
 * online is a String, not a boolean, so callers compare its text. type is a plain int with no
 * range check.
 */
public class BindsItemInfo implements Serializable {
    //群组id
    public String mscid;
    //群组名称
    public String mscid_name;
    //群组类型
    public int type;
    //上一次在线时间
    public String last_online_time;
    //群组是否在线
    public String online;
    //群组品牌
    public String brand;
    //群组userid
    public String userid;
    //群组平台
    public String platform;
    //群组中是否有主机
    public boolean isMainUser;

    @Override
    public String toString() {
        // Strings are quoted in the output but type and isMainUser are not, so a null string
        // prints as 'null'.
        return "BindsItemInfo{" +
                "mscid='" + mscid + '\'' +
                ", mscid_name='" + mscid_name + '\'' +
                ", type=" + type +
                ", last_online_time='" + last_online_time + '\'' +
                ", online='" + online + '\'' +
                ", brand='" + brand + '\'' +
                ", userid='" + userid + '\'' +
                ", platform='" + platform + '\'' +
                ", isMainUser=" + isMainUser +
                '}';
    }
}
