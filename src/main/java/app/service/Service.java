/*
 * Marker interface with no methods; both the API and the implementation class passed to
 * registerService must extend it.
 */
package app.service;

public interface Service {
}
