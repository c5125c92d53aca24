/*
 * Pairs the component registry with the service registry; ServiceHolder keeps one static instance
 * of it.
 */
package app.service;

public class ComponentContainer {
    public ComponentMap componentMap = new ComponentMap();
    public ServiceMap serviceMap = new ServiceMap();
}
