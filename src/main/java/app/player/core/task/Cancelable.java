/*
 * Common type of every task held by the task registry.
 */
package app.player.core.task;

public interface Cancelable {
    void cancel();
}
