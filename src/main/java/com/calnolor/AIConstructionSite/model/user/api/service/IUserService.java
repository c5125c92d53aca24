/*
 * Service contract with one accessor that hands out a CloudModel for user-side data.
 */
package com.calnolor.AIConstructionSite.model.user.api.service;

import app.model.cloud.api.CloudModel;
import app.service.Service;

public interface IUserService extends Service {

    CloudModel getUserModel();
}
