/*
 * Computes a SHA-512-style hash: bytes collect in an eight-byte buffer, each full buffer becomes
 * one big-endian word, and every sixteen words form a block that processBlock mixes into h0..h7.
 * finish appends the padding and the length, and reset clears the buffers but leaves h0..h7 to the
 * subclass, which must set them before the first update.
 */
package app.ui;

import org.bouncycastle.util.Pack;

/**
 * SHA-512 engine over 64-bit words: the subclass sets the initial h0..h7 in reset and writes them
 * out after finish.
 */
public abstract class LongDigest {
    /**
     * Eighty round constants, one added in each compression round t.
     */
    private static final long[] K = {
            0x428a2f98d728ae22L, 0x7137449123ef65cdL, 0xb5c0fbcfec4d3b2fL, 0xe9b5dba58189dbbcL,
            0x3956c25bf348b538L, 0x59f111f1b605d019L, 0x923f82a4af194f9bL, 0xab1c5ed5da6d8118L,
            0xd807aa98a3030242L, 0x12835b0145706fbeL, 0x243185be4ee4b28cL, 0x550c7dc3d5ffb4e2L,
            0x72be5d74f27b896fL, 0x80deb1fe3b1696b1L, 0x9bdc06a725c71235L, 0xc19bf174cf692694L,
            0xe49b69c19ef14ad2L, 0xefbe4786384f25e3L, 0x0fc19dc68b8cd5b5L, 0x240ca1cc77ac9c65L,
            0x2de92c6f592b0275L, 0x4a7484aa6ea6e483L, 0x5cb0a9dcbd41fbd4L, 0x76f988da831153b5L,
            0x983e5152ee66dfabL, 0xa831c66d2db43210L, 0xb00327c898fb213fL, 0xbf597fc7beef0ee4L,
            0xc6e00bf33da88fc2L, 0xd5a79147930aa725L, 0x06ca6351e003826fL, 0x142929670a0e6e70L,
            0x27b70a8546d22ffcL, 0x2e1b21385c26c926L, 0x4d2c6dfc5ac42aedL, 0x53380d139d95b3dfL,
            0x650a73548baf63deL, 0x766a0abb3c77b2a8L, 0x81c2c92e47edaee6L, 0x92722c851482353bL,
            0xa2bfe8a14cf10364L, 0xa81a664bbc423001L, 0xc24b8b70d0f89791L, 0xc76c51a30654be30L,
            0xd192e819d6ef5218L, 0xd69906245565a910L, 0xf40e35855771202aL, 0x106aa07032bbd1b8L,
            0x19a4c116b8d2d0c8L, 0x1e376c085141ab53L, 0x2748774cdf8eeb99L, 0x34b0bcb5e19b48a8L,
            0x391c0cb3c5c95a63L, 0x4ed8aa4ae3418acbL, 0x5b9cca4f7763e373L, 0x682e6ff3d6b2b8a3L,
            0x748f82ee5defb2fcL, 0x78a5636f43172f60L, 0x84c87814a1f0ab72L, 0x8cc702081a6439ecL,
            0x90befffa23631e28L, 0xa4506cebde82bde9L, 0xbef9a3f7b2c67915L, 0xc67178f2e372532bL,
            0xca273eceea26619cL, 0xd186b8c721c0c207L, 0xeada7dd6cde0eb1eL, 0xf57d4f7fee6ed178L,
            0x06f067aa72176fbaL, 0x0a637dc5a2c898a6L, 0x113f9804bef90daeL, 0x1b710b35131c471bL,
            0x28db77f523047d84L, 0x32caab7b40c72493L, 0x3c9ebe0a15c9bebcL, 0x431d67c49c100d4cL,
            0x4cc5d4becb3e42b6L, 0x597f299cfc657e2aL, 0x5fcb6fab3ad6faecL, 0x6c44198c4a475817L
    };

    protected long h0, h1, h2, h3, h4, h5, h6, h7;
    private final byte[] xBuf = new byte[8];
    private int xBufOff;
    /**
     * Counts every byte passed to update, padding bytes included, so finish reads it before it
     * pads.
     */
    private long byteCount;
    /**
     * The 80-word message schedule; only the first sixteen words hold input, and the rest are
     * derived per block.
     */
    private final long[] W = new long[80];
    private int wOff;

    protected LongDigest() {
        reset();
    }

    public void update(byte in) {
        xBuf[xBufOff++] = in;
        if (xBufOff == xBuf.length) {
            processWord(xBuf, 0);
            xBufOff = 0;
        }
        byteCount++;
    }

    public void update(byte[] in, int inOff, int len) {
        for (int i = 0; i < len; i++) {
            update(in[inOff + i]);
        }
    }

    /** Pads the message with its bit length and processes the last block. */
    public void finish() {
        // The 128-bit length is split over two longs: the byte count shifted left three gives the
        // low bits, and its top three bits become the high word.
        long bitLengthLow = byteCount << 3;
        long bitLengthHigh = byteCount >>> 61;
        // Worked example for three bytes: 0x80 fills byte four, zeros fill the word, wOff becomes
        // 1, W[15] gets 24 and one block runs.
        update((byte) 128);
        while (xBufOff != 0) {
            update((byte) 0);
        }
        // If padding left word 15 in use, the length no longer fits, so this block is flushed and
        // the length goes into a fresh zeroed one; e.g. 115 bytes pad to 120, giving wOff 15.
        if (wOff > 14) {
            processBlock();
        }
        W[14] = bitLengthHigh;
        W[15] = bitLengthLow;
        processBlock();
    }

    public void reset() {
        byteCount = 0;
        xBufOff = 0;
        wOff = 0;
        java.util.Arrays.fill(W, 0);
    }

    private void processWord(byte[] in, int inOff) {
        W[wOff] = Pack.bigEndianToLong(in, inOff);
        if (++wOff == 16) {
            processBlock();
        }
    }

    private void processBlock() {
        for (int t = 16; t < 80; t++) {
            long x = W[t - 2], y = W[t - 15];
            // Expands the schedule: each word mixes two earlier words through rotations and
            // shifts, plus two more taken unchanged.
            W[t] = (Long.rotateRight(x, 19) ^ Long.rotateRight(x, 61) ^ (x >>> 6)) + W[t - 7]
                    + (Long.rotateRight(y, 1) ^ Long.rotateRight(y, 8) ^ (y >>> 7)) + W[t - 16];
        }
        long a = h0, b = h1, c = h2, d = h3, e = h4, f = h5, g = h6, h = h7;
        for (int t = 0; t < 80; t++) {
            long t1 = h + (Long.rotateRight(e, 14) ^ Long.rotateRight(e, 18) ^ Long.rotateRight(e, 41))
                    + ((e & f) ^ (~e & g)) + K[t] + W[t];
            long t2 = (Long.rotateRight(a, 28) ^ Long.rotateRight(a, 34) ^ Long.rotateRight(a, 39))
                    + ((a & b) ^ (a & c) ^ (b & c));
            h = g;
            g = f;
            f = e;
            e = d + t1;
            d = c;
            c = b;
            b = a;
            a = t1 + t2;
        }
        h0 += a;
        h1 += b;
        h2 += c;
        h3 += d;
        h4 += e;
        h5 += f;
        h6 += g;
        h7 += h;
        // Zeroing the first sixteen words matters because finish relies on the unused words before
        // the length being zero.
        wOff = 0;
        java.util.Arrays.fill(W, 0, 16, 0);
    }
}
