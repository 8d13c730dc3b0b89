/*
 * Turns telephony call-state changes into IPlugListener calls: ringing or off-hook map to plugOut,
 * and the idle state maps to plugIn. Nothing is forwarded until setPlugListenr has been given a
 * listener, and the base class handler still runs afterwards.
 */
package com.obdera.baseplayer.listener;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneCallListener extends PhoneStateListener {

    private IPlugListener plugListener;

    public void setPlugListenr(IPlugListener plugListener) {
        this.plugListener = plugListener;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        // Unknown states are ignored. Ringing and an active call both give plugOut, so a ringing
        // call that is then answered calls plugOut twice.
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:// 默认状态（无电话）
                if (this.plugListener != null){
                    this.plugListener.plugIn();
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:// 响铃
                if (this.plugListener != null){
                    this.plugListener.plugOut();
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:// 摘机（拨打或通话）
                if (this.plugListener != null){
                    this.plugListener.plugOut();
                }
                break;
            default:
                break;
        }
        super.onCallStateChanged(state, incomingNumber);
    }

}
