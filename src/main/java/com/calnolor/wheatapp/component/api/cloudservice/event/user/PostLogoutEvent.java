/*
 * Describes the logout call to the console-manage service. It carries no parameters, is sent as a
 * GET, and takes the reply as a plain String from an empty target path.
 */
package com.calnolor.wheatapp.component.api.cloudservice.event.user;

import com.calnolor.wheatapp.component.api.cloudservice.event.content.BaseContentRequestEvent;

public class PostLogoutEvent extends BaseContentRequestEvent {
    public static final String TAG = "PostLogoutEvent";

    @Override
    public Class getTargetClass() {
        return String.class;
    }

    @Override
    public String getTargetPath() {
        return "";
    }

    @Override
    public String getBaseUrl() {
        return "https://dev.service.example/saas-console-manage";
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public String getServiceUrl() {
        return "/auth/logout";
    }
}
