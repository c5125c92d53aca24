/*
 * Builds a GET request for the directory tree down to a given level and parses the reply into
 * DirectoryTree. It uses the same path as GetDataTreeEvent but a different target class and a
 * "result" target path.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DirectoryTree;

import app.helper.MapBuilder;
import app.network.request.HttpParam;

/**
 * 查询目录树形结构
 */
public class GetDirectoryTreeEvent extends BaseContentRequestEvent {

    public int level;

    public GetDirectoryTreeEvent() {
    }

    @HttpParam(paramName = "level", paramPlace = ParamPlace.URL)
    public int getLevel() {
        return level;
    }

    /**
     * Level is appended to the path, so if setLevel was never called, level keeps the int default
     * 0 and the path is /site/directoryTree?level=0.
     */
    @Override
    public String getServiceUrl() {
        return MapBuilder.builder("/site/directoryTree?level=")
                .append(getLevel())
                .toString();
    }

    @Override
    public Class getTargetClass() {
        return DirectoryTree.class;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getTargetPath() {
        return "result";
    }
}
