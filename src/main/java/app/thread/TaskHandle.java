/*
 * Empty handle type returned by ThreadPoolUtil's post and submit methods.
 */
package app.thread;

public interface TaskHandle {
}
