package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for GCM's client entry point (play-services-gcm is not served, and no push service runs here): one instance
 * per application, and the delivery of a push to the app's receivers as GCM makes it, an ordered broadcast of the
 * RECEIVE action that carries the push's data as extras.
 */
public class GoogleCloudMessaging {
    public static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static GoogleCloudMessaging instance;
    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging(context.getApplicationContext());
        }
        return instance;
    }

    /** Hands a push with the given data to the app's receivers of the RECEIVE action. */
    public void deliver(Bundle data) {
        Intent intent = new Intent(RECEIVE).setPackage(context.getPackageName()).putExtras(data);
        context.sendOrderedBroadcast(intent, null);
    }
}
