/*
 * Holds one video clip in a directory: its id, name, start and end timestamps as strings, a list
 * of paths and a playing flag. Unlike CompaniesBean and SitesBean it does not implement
 * Serializable, so Java serialization of it throws NotSerializableException.
 */
package com.calnolor.wheatapp.component.api.cloudservice.bean.content.directory;

import java.util.List;

/**
 * 目录中得实体类
 */

public class VideoClipBean  {
    /**缩略图id*/
    public String figureId;
    /**缩略图名字*/
    public String name;
    /**缩略图起始时间戳*/
    public String start;
    /**缩略图结束时间戳*/
    public String end;
    /**缩略图 sd 地址集合*/
    public List<String> pathList;
    /**是否正在播放*/
    public boolean isPlaying;


    public String getEnd() {
        return end;
    }

    public String getFigureId() {
        return figureId;
    }

    public String getName() {
        return name;
    }

    public List<String> getPathList() {
        return pathList;
    }

    public String getStart() {
        return start;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setFigureId(String figureId) {
        this.figureId = figureId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    /**
     * setPlaying and isPlaying() both work on the public isPlaying field, which starts false and
     * changes only here or by direct assignment.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
