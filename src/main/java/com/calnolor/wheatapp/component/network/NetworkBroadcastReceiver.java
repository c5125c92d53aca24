/*
 * Turns system connectivity broadcasts into calls on a single NetworkStateListener. Each
 * connectivity change is logged, then CommonUtils.isNetworkConnected decides whether
 * onNetworkConnected or onNetworkDisconnected is called. The listener comes from the constructor
 * and may be null, in which case changes are only logged. Registering the receiver for the
 * broadcast is left to the caller.
 */
package com.calnolor.wheatapp.component.network;

import android.util.Log;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.common.util.CommonUtils;
import app.util.Logger;
import net.ixrino.NetworkStateListener;

public class NetworkBroadcastReceiver extends BroadcastReceiver {
    public NetworkStateListener listener;

    public NetworkBroadcastReceiver(NetworkStateListener networkStateListener) {
        this.listener = networkStateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkStateListener networkStateListener;
        NetworkStateListener disconnectListener;
        // Any other action is ignored without logging or a listener call.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            Logger.log("NetworkBroadcastReceiver", "onReceive, action:" + intent.getAction(), Log.INFO);
            Logger.log("NetworkBroadcastReceiver", "onReceive, getNetworkState:" + CommonUtils.isNetworkConnected(), Log.INFO);
            if (CommonUtils.isNetworkConnected()) {
                // The listener field is read into a local before the null check and the call.
                networkStateListener = this.listener;
                if (networkStateListener != null) {
                    networkStateListener.onNetworkConnected();
                    // Both returns end the method after the connected case, so control never
                    // reaches the disconnected call below. For a connected network with no
                    // listener, nothing is called.
                    return;
                }
                return;
            }
            disconnectListener = this.listener;
            if (disconnectListener != null) {
                disconnectListener.onNetworkDisconnected();
            }
        }
    }
}
