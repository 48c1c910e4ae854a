package app.ui;

/**
 * A message digest: update with the bytes, then doFinal writes getDigestSize bytes and resets.
 */
public interface Digest {
    int getDigestSize();

    void reset();

    void update(byte[] in, int inOff, int len);

    void doFinal(byte[] out, int outOff);
}
