/*
 * Holds the string fields of one statistics record. These are shared identity fields such as
 * device, phone and account ids, then the reporting platform, then the launching user's id,
 * province and stbid. Every field starts as an empty string rather than null, so a field reads as
 * null only if something assigns null to it later. toString writes all fourteen fields in
 * declaration order.
 */
package com.elvilio.client.bean;

import java.io.Serializable;

public class WscStatisticsInfo implements Serializable {


    /**
     * 公用------------------------------------------------------------------------
     */
    public String copyrighteId = "";
    /**
     * Accepts any string with no fixed set of values, and is empty by default like every other
     * field here.
     */
    public String action = "";
    //生产厂商
    public String brand = "";
    //音箱用户id
    public String userid = "";
    //电话号码
    public String phoneno = "";
    //手机imei
    public String imei = "";
    //设备stbid或者软件序列号
    public String stbid = "";
    //软件登录的epg账号标识
    public String epgaccountidentity = "";
    public String epgprovince = "";
    //epg账号所在地市代码
    public String epgcitycode = "";

    /**
     * 音箱自身信息------------------------------------------------------------------------
     */
    //上报平台
    public String platform = "";

    /**
     * 启动的用户信息---------------------------------------------------------------
     */
    //启动 userId
    public String lancherUserid = "";
    //启动 ProvinceId
    public String lancherProvince = "";
    //启动 stbId
    public String lancherStbid = "";

    @Override
    public String toString() {
        // Every field is quoted, so an unset field prints as '' and a field set to null prints as
        // 'null'.
        return "WscStatisticsInfo{" +
                "copyrighteId='" + copyrighteId + '\'' +
                ", action='" + action + '\'' +
                ", brand='" + brand + '\'' +
                ", userid='" + userid + '\'' +
                ", phoneno='" + phoneno + '\'' +
                ", imei='" + imei + '\'' +
                ", stbid='" + stbid + '\'' +
                ", epgaccountidentity='" + epgaccountidentity + '\'' +
                ", epgprovince='" + epgprovince + '\'' +
                ", epgcitycode='" + epgcitycode + '\'' +
                ", platform='" + platform + '\'' +
                ", lancherUserid='" + lancherUserid + '\'' +
                ", lancherProvince='" + lancherProvince + '\'' +
                ", lancherStbid='" + lancherStbid + '\'' +
                '}';
    }
}
