/*
 * Turns connectivity broadcasts into calls on one INetStateListener, set through
 * setNetStateListener. Broadcasts are dropped while no listener is set or when the action differs.
 */
package com.obdera.baseplayer.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.obdera.framework.util.NetUtil;

/**
 * Connectivity broadcasts: connected when a network is up afterwards, else disconnected.
 */
public class ConnectNetReceiver extends BroadcastReceiver {

    private INetStateListener netStateListener;

    public void setNetStateListener(INetStateListener netStateListener) {
        this.netStateListener = netStateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (netStateListener == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // The state is read again from NetUtil when the broadcast arrives, not from the intent's
        // extras, so the call reflects the network as it is at delivery.
        if (NetUtil.isNetworkAvailable(context)) {
            netStateListener.connected();
        } else {
            netStateListener.disconnected();
        }
    }
}
