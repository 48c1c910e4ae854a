/*
 * Provides one shared EmptyValue, INSTANCE, whose equality is identity and whose hash is a fixed
 * constant, and readResolve returns INSTANCE when an instance is deserialized. Its text form comes
 * from decode, which deciphers chars in pairs with CharPairCipher and four static keys. Most
 * methods also step the static counters seedA and seedB, each kept below 128.
 */
package app.ui;

public final class EmptyValue extends BaseSerializable<Object> {
    /**
     * Counters advanced by fixed offsets and reduced mod 128; for example, seedA 0 plus 57 gives
     * seedB 57 in the static block.
     */
    private static int seedA = 0;
    private static int seedB = 1;
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    static {
        // Cipher keys, passed to CharPairCipher.decrypt in the order keyD, keyA, keyB, keyC.
        keyA = '\ue185';
        keyB = '\u879f';
        keyC = '\uf67a';
        keyD = '\ue36d';
    }
    public static final EmptyValue INSTANCE = new EmptyValue();
    static {
        int i = seedA + 57;
        seedB = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Package-private, so outside the package INSTANCE is the only way to get one.
     */
    EmptyValue() {}

    @Override
    public final boolean equals(Object obj) {
        int i = seedB + 49;
        seedA = i % 128;
        if (i % 2 != 0) {
            ((EmptyValue) null).baseHashCode();
            if (obj == this) {
                return true;
            }
        } else if (obj == this) {
            return true;
        }
        int i2 = seedA + 95;
        seedB = i2 % 128;
        return false;
    }
    @Override
    public final int hashCode() {
        int i = seedA + 77;
        seedB = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int i2 = seedA + 53;
        seedB = i2 % 128;
        if (i2 % 2 == 0) {
            int quotient = 65 / 0;
        }
        // Returns the same constant on every call, which fits the identity-based equals for a
        // single instance.
        return 1502476572;
    }
    @Override
    public final String toString() {
        int i = seedA + 5;
        seedB = i % 128;
        String s = decode(new char[]{}).intern();
        int i2 = seedA + 25;
        seedB = i2 % 128;
        if (i2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return s;
    }
    /**
     * Replaces a deserialized object with INSTANCE, so identity-based equals still holds after
     * deserialization.
     */
    private Object readResolve() {
        int i = seedB + 117;
        seedA = i % 128;
        EmptyValue instance;
        if (i % 2 != 0) {
            instance = INSTANCE;
            int length = ((Object[]) null).length;
        } else {
            instance = INSTANCE;
        }
        return instance;
    }

    private static String decode(char[] data) {
        int i = seedB + 117;
        seedA = i % 128;
        char[] out = new char[data.length];
        int pos = 0;
        char[] pair = new char[2];
        while (pos < data.length) {
            int i2 = seedA + 23;
            seedB = i2 % 128;
            if (i2 % 2 == 0) {
                pair[1] = data[pos];
                pair[1] = data[pos / 0];
                CharPairCipher.decrypt(pair, keyD, keyA, keyB, keyC);
                out[pos] = pair[0];
                out[pos * 1] = pair[0];
                pos += 95;
            } else {
                // Each step deciphers two chars in place in pair, copies both to the same
                // positions in out and advances by 2.
                pair[0] = data[pos];
                pair[1] = data[pos + 1];
                CharPairCipher.decrypt(pair, keyD, keyA, keyB, keyC);
                out[pos] = pair[0];
                out[pos + 1] = pair[1];
                pos += 2;
            }
        }
        // the first decoded char holds the length of the text that follows
        char length = out[0];
        return new String(out, 1, length);
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
