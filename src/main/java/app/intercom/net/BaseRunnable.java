/*
 * Empty abstract Runnable base that adds no members of its own.
 */
package app.intercom.net;

public abstract class BaseRunnable implements Runnable {
}
