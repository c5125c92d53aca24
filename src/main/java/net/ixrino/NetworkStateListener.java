/*
 * Callback pair notified when network connectivity is gained or lost.
 */
package net.ixrino;

public interface NetworkStateListener {

    void onNetworkConnected();

    void onNetworkDisconnected();
}
