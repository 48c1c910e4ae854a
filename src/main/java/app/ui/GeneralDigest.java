package app.ui;

/**
 * Digest engine over 32-bit words: bytes are gathered into words for processWord, and finish pads
 * the message and hands its bit length to processLength.
 */
public abstract class GeneralDigest {
    private final byte[] xBuf = new byte[4];
    private int xBufOff;
    private long byteCount;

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

    public void finish() {
        long bitLength = byteCount << 3;
        update((byte) 128);
        while (xBufOff != 0) {
            update((byte) 0);
        }
        processLength(bitLength);
        processBlock();
    }

    public void reset() {
        byteCount = 0;
        xBufOff = 0;
    }

    protected abstract void processWord(byte[] in, int offset);

    protected abstract void processLength(long bitLength);

    protected abstract void processBlock();
}
