/*
 * Service contract through which callers obtain the camera-online model and the directory-tree
 * model.
 */
package com.calnolor.AIConstructionSite.model.content.api.service;

import app.service.Service;
import app.model.api.CameraOnlineModel;
import app.model.api.DirectoryTreeModel;

public interface IContentService extends Service {

    CameraOnlineModel getContentModel();

    DirectoryTreeModel getDirectoryTreeModel();
}
