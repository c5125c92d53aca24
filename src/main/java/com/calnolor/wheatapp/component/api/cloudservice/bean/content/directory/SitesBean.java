/*
 * Serializable data holder for one site under a company, carrying id, name, city, the owning
 * company id, device counts and its ChannelsBean list; getters and setters only read or assign the
 * public fields.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory;

import java.io.Serializable;
import java.util.List;

/**
 * 目录中得实体类
 */

public class SitesBean implements Serializable{
    public String id;
    public String name;
    public String cityName;
    /**
     * Kept as an int, while CompaniesBean keeps its id as a String, so linking a site to its
     * company needs a conversion.
     */
    public int companyId;
    /**
     * Both device counts are Strings here, unlike the ints in CompaniesBean, so parse them before
     * any arithmetic.
     */
    public String deviceNum;
    public String deviceOnlineNum;
    public List<ChannelsBean> channels;

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public String getDeviceOnlineNum() {
        return deviceOnlineNum;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public void setDeviceOnlineNum(String deviceOnlineNum) {
        this.deviceOnlineNum = deviceOnlineNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
