package app.model.api;

/**
 * Declares no methods; callers need the implementation type to fetch.
 */
public interface CameraOnlineModel {
}
