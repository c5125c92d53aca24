/*
 * Serializable data holder for one company in a directory, with id, name, int device counts and
 * its SitesBean list; every getter and setter only reads or assigns one public field.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory;

import java.io.Serializable;
import java.util.List;

/**
 * 目录中得实体类
 */

public class CompaniesBean implements Serializable{

    public String id;

    public String name;

    public int deviceNum;

    public int deviceOnlineNum;

    /**
     * getSites hands back this same list, so a caller editing it edits the bean; it stays null
     * until set.
     */
    public List<SitesBean> sites;

    public int getDeviceNum() {
        return this.deviceNum;
    }

    public int getDeviceOnlineNum() {
        return this.deviceOnlineNum;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public List<SitesBean> getSites() {
        return this.sites;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }

    public void setDeviceOnlineNum(int deviceOnlineNum) {
        this.deviceOnlineNum = deviceOnlineNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSites(List<SitesBean> sites) {
        this.sites = sites;
    }
}
