/*
 * Builds a GET request to /evid/serverconfig for P2P server configuration and parses the reply
 * into P2pServerConfigInfoBean.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.content;

import com.calnolor.wheatapp.component.api.cloudservice.bean.content.P2pServerConfigInfoBean;

import app.network.request.RequestParams;

public class GetP2pServerConfigEvent extends RequestParams {

    @Override
    public Class getTargetClass() {
        return P2pServerConfigInfoBean.class;
    }

    /**
     * Extends RequestParams directly rather than BaseContentRequestEvent, and overrides getBaseUrl
     * with a fixed host and port.
     */
    @Override
    public String getBaseUrl() {
        return "http://203.0.113.10:7866/mock/2376";
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getServiceUrl() {
        return "/evid/serverconfig";
    }
}
