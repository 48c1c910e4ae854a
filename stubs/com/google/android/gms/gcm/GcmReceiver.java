package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the GCM client's receiver base (play-services-gcm is not served): the receiver that the system hands a
 * push to. The real base passes the push on to a listener service; this app declares none, so the base has nothing to do.
 */
public class GcmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
