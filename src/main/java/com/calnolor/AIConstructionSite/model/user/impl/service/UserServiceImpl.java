/*
 * Implements IUserService by building a new CloudModelImpl on each getUserModel call rather than
 * caching and reusing one instance.
 */
package com.calnolor.AIConstructionSite.model.user.impl.service;

import com.calnolor.AIConstructionSite.model.user.api.service.IUserService;

import app.model.cloud.api.CloudModel;
import app.model.cloud.impl.CloudModelImpl;

public class UserServiceImpl implements IUserService {
    @Override
    public CloudModel getUserModel() {
        return new CloudModelImpl();
    }
}
