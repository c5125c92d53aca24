/*
 * Marker interface with no methods; ListenerProxyViewModel implements it.
 */
package app.fragment.vm;

public interface VMObserverCreator {
}
