/*
 * Base fragment that carries an AvatarRequest by its id. The one-argument constructor stores the
 * id in the arguments Bundle, and onPostCreate reads it back and rebuilds args with
 * AvatarRequest.fromId. Subclasses implement isReady and onRelease.
 */
package app.ui;

import android.os.Bundle;

public abstract class ParcelableFragment extends ProgressFragment {
    private static long keySeed = -4328526094282711377L;
    private static int counterA = 0;
    private static int counterB = 1;
    protected Task controller;
    AvatarRequest args;

    /**
     * Sets no arguments itself. onPostCreate reads the id from getArguments(), so an instance
     * built here needs its arguments supplied before that call.
     */
    public ParcelableFragment() {
    }

    public ParcelableFragment(AvatarRequest cx) {
        Bundle z = new Bundle();
        // The Bundle key comes from decryptString and is interned. onPostCreate builds it the same
        // way, so both sides use equal keys.
        String key = decryptString(new char[0]);
        String property = key.intern();
        z.putLong(property, cx.getId());
        setArguments(z);
    }

    public final void setController(Task controller) {
        int mod = 2 % 2;
        int temp = counterA;
        int y = temp + 33;
        counterB = y % 128;
        int mod3 = y % 2;
        this.controller = controller;
        counterA = (counterB + 59) % 128;
    }

    public abstract boolean isReady();

    public abstract void onRelease();

    @Override
    public void onPostCreate(Bundle s) {
        int mod = 2 % 2;
        int temp = counterB;
        counterA = (temp + 31) % 128;
        int counterA2 = counterA;
        int mod4 = counterA2 % 2;
        super.onPostCreate(s);
        Bundle arguments = getArguments();
        String ctx = decryptString(new char[0]);
        this.args = AvatarRequest.fromId(arguments.getLong(ctx.intern()));
        counterB = (counterA + 79) % 128;
        int counterB2 = counterB;
        int mod9 = counterB2 % 2;
    }

    /**
     * Decodes cArray with CharArrayDecoder and keySeed. It then XORs each char from index 4 onward
     * with one of the first four chars (index mod 4) and with keySeed times its distance from
     * index 4. Those first four chars are left out of the returned String.
     */
    private static String decryptString(char[] cArray) {
        int mod = 2 % 2;
        int i = counterA;
        int i2 = i + 89;
        int i3 = i2 % 128;
        counterB = i3;
        int i4 = i2 % 2;
        char[] decode = CharArrayDecoder.decode(keySeed, cArray);
        int i5 = counterA;
        int i6 = i5 + 77;
        int i7 = i6 % 128;
        counterB = i7;
        int i8 = i6 % 2;
        for (int i9 = 4; i9 < decode.length; i9++) {
            decode[i9] = (char) ((keySeed * ((long) (i9 - 4))) ^ ((long) (decode[i9] ^ decode[i9 % 4])));
        }
        String ctx = new String(decode, 4, decode.length - 4);
        int temp = counterB + 39;
        counterA = temp % 128;
        int temp2 = counterA;
        int mod10 = temp2 % 2;
        return ctx;
    }
}
