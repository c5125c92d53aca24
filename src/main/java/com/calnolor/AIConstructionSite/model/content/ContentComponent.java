/*
 * Component that binds the content service interface to ContentServiceImpl by calling
 * registerService when the application invokes registerServices at startup.
 */
package com.calnolor.AIConstructionSite.model.content;

import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;
import com.calnolor.AIConstructionSite.model.content.impl.service.ContentServiceImpl;

import app.service.BaseComponent;

public class ContentComponent extends BaseComponent {

    @Override
    public void registerServices() {
        registerService(IContentService.class, ContentServiceImpl.class);
    }
}
