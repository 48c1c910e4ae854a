package app.ui;

/**
 * The Kuznyechik (GOST R 34.12-2015) block cipher's lookup tables: for each of the 16 byte positions
 * of a block and each byte value, the block that the linear transform L makes of the substituted
 * byte (S) at that position. A block's LS transform is the XOR of its 16 rows.
 */
public final class Tables {
    private static final int SIZE = 16 * 256 * 16;

    /** The substitution of the standard. */
    static final int[] PI = {
            252, 238, 221, 17, 207, 110, 49, 22, 251, 196, 250, 218, 35, 197, 4, 77,
            233, 119, 240, 219, 147, 46, 153, 186, 23, 54, 241, 187, 20, 205, 95, 193,
            249, 24, 101, 90, 226, 92, 239, 33, 129, 28, 60, 66, 139, 1, 142, 79,
            5, 132, 2, 174, 227, 106, 143, 160, 6, 11, 237, 152, 127, 212, 211, 31,
            235, 52, 44, 81, 234, 200, 72, 171, 242, 42, 104, 162, 253, 58, 206, 204,
            181, 112, 14, 86, 8, 12, 118, 18, 191, 114, 19, 71, 156, 183, 93, 135,
            21, 161, 150, 41, 16, 123, 154, 199, 243, 145, 120, 111, 157, 158, 178, 177,
            50, 117, 25, 61, 255, 53, 138, 126, 109, 84, 198, 128, 195, 189, 13, 87,
            223, 245, 36, 169, 62, 168, 67, 201, 215, 121, 214, 246, 124, 34, 185, 3,
            224, 15, 236, 222, 122, 148, 176, 188, 220, 232, 40, 80, 78, 51, 10, 74,
            167, 151, 96, 115, 30, 0, 98, 68, 26, 184, 56, 130, 100, 159, 38, 65,
            173, 69, 70, 146, 39, 94, 85, 47, 140, 163, 165, 125, 105, 213, 149, 59,
            7, 88, 179, 64, 134, 172, 29, 247, 48, 55, 107, 228, 136, 217, 231, 137,
            225, 27, 131, 73, 76, 63, 248, 254, 141, 83, 170, 144, 202, 216, 133, 97,
            32, 113, 103, 164, 45, 43, 9, 91, 203, 155, 37, 208, 190, 229, 108, 82,
            89, 166, 116, 210, 230, 244, 180, 192, 209, 102, 175, 194, 57, 75, 99, 182
    };

    /** The coefficients of the linear transform's l function, from the block's first byte to its last. */
    private static final int[] L_FACTORS = {148, 32, 133, 16, 194, 192, 1, 251, 1, 192, 194, 16, 133, 32, 148, 1};

    /** ls[position * 256 + value]: the 16-byte row of that byte value at that position. */
    static volatile byte[][] ls;

    private Tables() {
    }

    /** Takes tables made before (such as the app's kuz_tables.bin): 16 x 256 rows of 16 bytes. */
    public static void load(byte[] data) {
        if (data.length != SIZE) {
            throw new IllegalArgumentException("Kuznyechik tables must have " + SIZE + " bytes, not " + data.length);
        }
        byte[][] rows = new byte[16 * 256][16];
        for (int row = 0; row < rows.length; row++) {
            System.arraycopy(data, row * 16, rows[row], 0, 16);
        }
        ls = rows;
    }

    /** Computes the tables from the standard's substitution and linear transform. */
    public static void load() {
        byte[][] rows = new byte[16 * 256][16];
        for (int position = 0; position < 16; position++) {
            for (int value = 0; value < 256; value++) {
                byte[] block = rows[position * 256 + value];
                block[position] = (byte) PI[value];
                for (int round = 0; round < 16; round++) {
                    int z = 0;
                    for (int i = 0; i < 16; i++) {
                        z ^= multiply(block[i] & 0xff, L_FACTORS[i]);
                    }
                    System.arraycopy(block, 0, block, 1, 15);
                    block[0] = (byte) z;
                }
            }
        }
        ls = rows;
    }

    /** Multiplies in GF(2^8) modulo x^8 + x^7 + x^6 + x + 1. */
    private static int multiply(int a, int b) {
        int product = 0;
        while (b != 0) {
            if ((b & 1) != 0) {
                product ^= a;
            }
            a = (a << 1) ^ ((a & 0x80) != 0 ? 0x1c3 : 0);
            b >>>= 1;
        }
        return product & 0xff;
    }
}
