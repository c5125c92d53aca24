/*
 * Registers UserServiceImpl as the implementation bound to IUserService when the component's
 * registerServices hook runs.
 */
package com.calnolor.AIConstructionSite.model.user;

import com.calnolor.AIConstructionSite.model.user.api.service.IUserService;
import com.calnolor.AIConstructionSite.model.user.impl.service.UserServiceImpl;

import app.service.BaseComponent;

public class UserComponent extends BaseComponent {

    @Override
    public void registerServices() {
        registerService(IUserService.class, UserServiceImpl.class);
    }
}
