/*
 * Serializable record of a single episode entry holding its name, program id, duration, tip and
 * one Pics set; each instance describes one item, not a list.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean;

import java.io.Serializable;

public class EpisodeList implements Serializable {

    /**
     * Duration is kept as a String, so any numeric use needs parsing by the caller, and no unit is
     * fixed by this class.
     */
    public String duration;
    public String name;
    public Pics pics;
    public String programId;
    public String tip;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Pics getPics() {
        return pics;
    }

    public void setPics(Pics pics) {
        this.pics = pics;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

}
