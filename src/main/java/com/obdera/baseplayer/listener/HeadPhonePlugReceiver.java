/*
 * Relays headset plug broadcasts to one IPlugListener set through setPlugListenr; with no
 * listener, or for any other action, the broadcast is dropped.
 */
package com.obdera.baseplayer.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Headset plug broadcasts: state 1 is plugIn, state 0 is plugOut.
 */
public class HeadPhonePlugReceiver extends BroadcastReceiver {

    private IPlugListener plugListener;

    public void setPlugListenr(IPlugListener plugListener) {
        this.plugListener = plugListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (plugListener == null || !Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            return;
        }
        // A missing extra reads as -1, which, like any value other than 0 or 1, makes no call.
        int state = intent.getIntExtra("state", -1);
        if (state == 1) {
            plugListener.plugIn();
        } else if (state == 0) {
            plugListener.plugOut();
        }
    }
}
