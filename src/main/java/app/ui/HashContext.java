/*
 * Wraps the platform's MD5 MessageDigest in the program's Digest interface, which gives a 16-byte,
 * 128-bit result. If MD5 is unavailable, construction fails with an IllegalStateException.
 */
package app.ui;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The 128-bit digest of HashUtil.hash128 (MD5 from the platform).
 */
public final class HashContext {
    public final Digest digest;

    public HashContext() {
        final MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        digest = new Digest() {
            @Override
            public int getDigestSize() {
                return 16;
            }

            @Override
            public void reset() {
                md5.reset();
            }

            @Override
            public void update(byte[] in, int inOff, int len) {
                md5.update(in, inOff, len);
            }

            @Override
            public void doFinal(byte[] out, int outOff) {
                // digest() finishes the hash and also resets the MessageDigest for its next use;
                // the 16 bytes are copied to out starting at outOff, so out needs room for them.
                System.arraycopy(md5.digest(), 0, out, outOff, 16);
            }
        };
    }
}
