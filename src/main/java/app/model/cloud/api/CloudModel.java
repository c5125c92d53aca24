/*
 * An empty interface; CloudModelImpl implements it without adding members.
 */
package app.model.cloud.api;

public interface CloudModel {

}
