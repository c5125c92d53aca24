/*
 * Builds a GET request for the site directory tree at a given depth and parses the reply into
 * DataTreeBean; level is the only input.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.DataTreeBean;

import app.helper.MapBuilder;
import app.network.request.HttpParam;

public class GetDataTreeEvent extends BaseContentRequestEvent {

    /**
     * Defaults to 0 if never set, since it is a primitive int.
     */
    public int level;

    public GetDataTreeEvent() {
    }

    @HttpParam(paramName = "level", paramPlace = ParamPlace.URL)
    public int getLevel() {
        return level;
    }

    /**
     * Appends level to the fixed query prefix, so setLevel must run before the URL is read; level
     * 2 yields /site/directoryTree?level=2.
     */
    @Override
    public String getServiceUrl() {
        return MapBuilder.builder("/site/directoryTree?level=")
                .append(getLevel())
                .toString();
    }

    @Override
    public Class getTargetClass() {
        return DataTreeBean.class;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String getMethod() {
        return "GET";
    }
}
