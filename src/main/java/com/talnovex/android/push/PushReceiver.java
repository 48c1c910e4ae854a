/*
 * Handles incoming push broadcasts: intents with empty extras go straight to the GcmReceiver base,
 * and the rest first trigger two reflective calls on a service object. If the first decoded key is
 * present, an int and a long are parsed, logged and stored with AccountSession.storeEntry. Failing
 * that, if a second key is present, a long and an optional int, which defaults to 0, are stored
 * with storeItem. Both stored cases set result code -1, the value of Activity.RESULT_OK, before
 * the base receiver runs. Every key name and log text comes from decode slicing the shared
 * cipherData.
 */
package com.talnovex.android.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GcmReceiver;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import app.ui.AccountSession;
import app.ui.Logger;
import app.ui.ReflectiveLoader;

/**
 * Receiver para notificaciones push
 */
public class PushReceiver extends GcmReceiver {
    /**
     * Static counters kept in the range 0 to 127, updated throughout onReceive and decode.
     */
    private static int roundState = 0;
    private static int branchState = 1;
    /**
     * Every key and log string is a slice of this array, picked by the offset and length given to
     * decode.
     */
    private static char[] cipherData = {};
    /**
     * Mixed into each decoded char after being multiplied by its position.
     */
    private static long cipherKey = 6951736427656109124L;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The outer catch passes every throwable on unchecked through sneakyThrow, including a
        // NumberFormatException from the parsing below.
        try {
            int i = 2 % 2;
            int i1 = roundState + 37;
            branchState = i1 % 128;
            Bundle extras;
            if (i1 % 2 == 0) {
                GoogleCloudMessaging.getInstance(context);
                extras = intent.getExtras();
                boolean empty = extras.isEmpty();
                ((PushReceiver) null).hashCode();
                // With nothing in the extras, the base receiver handles the intent and no session
                // update happens.
                if (empty) {
                    super.onReceive(context, intent);
                    return;
                }
            } else {
                GoogleCloudMessaging.getInstance(context);
                extras = intent.getExtras();
                if (extras.isEmpty()) {
                    super.onReceive(context, intent);
                    return;
                }
            }
            // Reflective calls rethrow the exception raised by the invoked method itself
            Object service;
            try {
                service = ((Class) ReflectiveLoader.lookup(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable th) {
                // A null cause means the failure did not come from inside the invoked method, so
                // the caught throwable itself is rethrown.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            try {
                ((Class) ReflectiveLoader.lookup(4, 0, '\u7425')).getMethod("", null).invoke(service, null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // The same decoded key is tested and then read; parseInt throws if its value is not a
            // decimal int.
            if (extras.containsKey(decode(20, '\0', 0).intern())) {
                int i2 = Integer.parseInt(extras.getString(decode(20, '\0', 0).intern()));
                // The two-argument getString falls back to the second decoded string when this key
                // is absent.
                long j = Long.parseLong(extras.getString(decode(24, '\u4d25', 20).intern(),
                        decode(1, '\0', 44).intern()));
                Logger.log(decode(15, '\0', 45).intern(),
                        new StringBuilder().append(decode(15, '\0', 60).intern()).append(i2).toString());
                Object owner;
                try {
                    owner = ((Class) ReflectiveLoader.lookup(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                AccountSession accountSession;
                try {
                    accountSession = (AccountSession) ((Class) ReflectiveLoader.lookup(4, 0, '\u7425')).getMethod("", null).invoke(owner, null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // storeEntry takes the int first and the long second, the reverse of storeItem
                // below.
                accountSession.storeEntry(i2, j);
                // The result code is set before the base receiver runs.
                setResultCode(-1);
                super.onReceive(context, intent);
                return;
            }
            // With neither key present, the intent passes through unchanged.
            if (!extras.containsKey(decode(6, '\ua647', 75).intern())) {
                super.onReceive(context, intent);
                return;
            }
            // The long is read under a different decoded key from the one just tested, and
            // parseLong throws if that value is missing or not numeric.
            long j2 = Long.parseLong(extras.getString(decode(23, '\u40a5', 81).intern()));
            // Stays 0 when the optional key is absent.
            int i3 = 0;
            if (extras.containsKey(decode(29, '\u7950', 104).intern())) {
                int i4 = branchState + 109;
                roundState = i4 % 128;
                i3 = Integer.parseInt(extras.getString(decode(29, '\u7950', 104).intern()));
            }
            // The message is assembled from decoded fragments placed between j2 and i3.
            Logger.log(decode(15, '\0', 45).intern(),
                    new StringBuilder().append(decode(15, '\0', 133).intern()).append(j2)
                    .append(decode(2, '\0', 148).intern()).append(i3).append(decode(1, '\u45d1', 150).intern())
                    .toString());
            Object owner;
            try {
                owner = ((Class) ReflectiveLoader.lookup(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            AccountSession accountSession;
            try {
                accountSession = (AccountSession) ((Class) ReflectiveLoader.lookup(4, 0, '\u7425')).getMethod("", null).invoke(owner, null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // Unlike storeEntry, storeItem takes the long first and the int second.
            accountSession.storeItem(j2, i3);
            setResultCode(-1);
            int i5 = roundState + 23;
            branchState = i5 % 128;
            super.onReceive(context, intent);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Decodes a slice of the cipher data with a position-dependent XOR
    private static String decode(int length, char key, int offset) {
        // The result has exactly length chars, read from cipherData starting at offset; for
        // example, decode(20, '\0', 0) reads entries 0 to 19.
        int i4 = branchState + 121;
        roundState = i4 % 128;
        char[] cArr = new char[length];
        int index = i4 % 2 != 0 ? 1 : 0;
        while (index < length) {
            int i5 = branchState + 15;
            roundState = i5 % 128;
            // At index 0 the position term is 0, so the char is just cipherData[offset] XOR key;
            // the long result is narrowed to int and then to char, which keeps its low 16 bits.
            cArr[index] = (char) (int) (cipherData[offset + index] ^ index * cipherKey ^ key);
            index++;
        }
        String s = new String(cArr);
        int i6 = roundState + 21;
        branchState = i6 % 128;
        return s;
    }

    /**
     * The erased cast lets any Throwable be thrown undeclared; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
