/*
 * Shows a short toast on the holder's row when the player reports an error for the path that row
 * is bound to, and clears the keep-screen-on flag; other rows ignore the error.
 */
package app.ui;

import android.widget.Toast;

final class ErrorToastRunnable implements Runnable {
    private static long decodeKey = 2206536490870226613L;
    private PlayerCallback owner;
    private String path;

    ErrorToastRunnable(PlayerCallback playerCallback, String path) {
        this.owner = playerCallback;
        this.path = path;
    }

    @Override
    public final void run() {
        if (this.owner.holder.currentPath != null && this.owner.holder.currentPath.equals(this.path)) {
            Toast.makeText(this.owner.holder.context,
                    decodeString(new char[]{}, new char[]{}, '\0', 616916045, new char[]{}).intern(),
                    Toast.LENGTH_SHORT).show();
            this.owner.holder.setKeepScreenOn(false);
        }
    }

    // Each character is xored with the evolving state produced by ArrayMixer and the fixed key.
    private static String decodeString(char[] mixSeed, char[] stateSeed, char xorKey, int addend, char[] encoded) {
        char[] state = stateSeed.clone();
        char[] mix = mixSeed.clone();
        state[0] ^= xorKey;
        mix[2] += (char) addend;
        char[] result = new char[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            ArrayMixer.mix(state, mix, index);
            // Casting to char keeps only the low 16 bits of the result after decodeKey is applied.
            result[index] = (char) (int) (encoded[index] ^ state[(index + 3) % 4] ^ decodeKey);
        }
        return new String(result);
    }
}
