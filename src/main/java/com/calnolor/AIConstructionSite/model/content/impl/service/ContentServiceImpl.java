/*
 * Implements the content service by building a new model object on every call, so each caller gets
 * its own instance and the service itself keeps no state.
 */
package com.calnolor.AIConstructionSite.model.content.impl.service;

import com.calnolor.AIConstructionSite.model.content.api.service.IContentService;

import app.model.api.CameraOnlineModel;
import app.model.api.DirectoryTreeModel;
import app.model.impl.CameraOnlineModelImpl;
import app.model.impl.DirectoryTreeModelImpl;

public class ContentServiceImpl implements IContentService {

    @Override
    public CameraOnlineModel getContentModel() {
        return new CameraOnlineModelImpl();
    }

    @Override
    public DirectoryTreeModel getDirectoryTreeModel() {
        return new DirectoryTreeModelImpl();
    }
}
