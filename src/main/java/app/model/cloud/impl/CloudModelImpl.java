/*
 * An empty implementation of CloudModel, with no state or methods.
 */
package app.model.cloud.impl;

import app.model.cloud.api.CloudModel;

public class CloudModelImpl implements CloudModel {

}
