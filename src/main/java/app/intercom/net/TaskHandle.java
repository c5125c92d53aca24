package app.intercom.net;

/**
 * Task handle
 */
public interface TaskHandle {

}
