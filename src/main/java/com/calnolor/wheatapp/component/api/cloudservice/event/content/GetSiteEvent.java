/*
 * Builds a GET request to /site/list that searches sites by a building keyword and a company
 * keyword. Both keywords are sent as URL parameters, and the reply is parsed into SiteBean.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.calnolor.wheat.ability.component.http.ParamPlace;
import com.calnolor.wheatapp.component.api.cloudservice.bean.content.SiteBean;

import app.network.request.HttpParam;

/**
 * For get site list event
 */
public class GetSiteEvent extends BaseContentRequestEvent {

    /**
     * Building keyword filter, read by getBuildKeyWord into the buildKeyWord URL parameter.
     */
    public String buildKeyWord;

    /**
     * Company keyword filter, sent through getCompanyKeyWord independently of buildKeyWord.
     */
    public String companyKeyWord;


    public GetSiteEvent() {
    }


    @HttpParam(paramName = "buildKeyWord", paramPlace = ParamPlace.URL)
    public String getBuildKeyWord() {
        return buildKeyWord;
    }

    @HttpParam(paramName = "companyKeyWord", paramPlace = ParamPlace.URL)
    public String getCompanyKeyWord() {
        return companyKeyWord;
    }

    @Override
    public Class getTargetClass() {
        return SiteBean.class;
    }

    public void setBuildKeyWord(String buildKeyWord) {
        this.buildKeyWord = buildKeyWord;
    }

    public void setCompanyKeyWord(String companyKeyWord) {
        this.companyKeyWord = companyKeyWord;
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getServiceUrl() {
        return "/site/list";
    }
}
