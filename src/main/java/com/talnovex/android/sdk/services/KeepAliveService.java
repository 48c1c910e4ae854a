package com.talnovex.android.sdk.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.ui.Logger;

public class KeepAliveService extends Service {
    private static long mask = 2815928959662623071L;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log(decode(new char[]{}).intern(), decode(new char[]{}).intern());
        return 1;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException(decode(new char[]{}).intern());
    }

    // The first character is the key; the rest is XOR-encoded text
    private static String decode(char[] cArr) {
        char c = cArr[0];
        char[] result = new char[cArr.length - 1];
        for (int i = 1; i < cArr.length; i++) {
            result[i - 1] = (char) (int) (cArr[i] ^ i * c ^ mask);
        }
        return new String(result);
    }
}
