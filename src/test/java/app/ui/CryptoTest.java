/*
 * Checks the hash helpers against fixed digests, checks the byte-padding helper, and checks an
 * Ed25519 verifier that the test assembles from the package's point decoder and double scalar
 * multiplier plus curve25519 field arithmetic. Signatures come from the JDK's own Ed25519
 * provider, so the verifier is tested against an independent signer.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.whispersystems.curve25519.java.fe_invert;
import org.whispersystems.curve25519.java.fe_isnegative;
import org.whispersystems.curve25519.java.fe_mul;
import org.whispersystems.curve25519.java.fe_tobytes;
import org.whispersystems.curve25519.java.sc_reduce;

@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

    static final byte[] ABC = "abc".getBytes(StandardCharsets.US_ASCII);
    /**
     * 56 ASCII bytes; with SHA-256 padding (one 0x80 byte plus an 8-byte length) this needs 65
     * bytes, so the digest runs over two 64-byte blocks.
     */
    static final byte[] TWO_BLOCKS =
            "abcdbcdecdefdefgefghfghighijhijkijkljklmklmnlmnomnopnopq".getBytes(StandardCharsets.US_ASCII);

    @Test
    public void digestsGiveStandardVectors() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                HashUtil.toHexString(HashUtil.hash256(ABC)));
        assertEquals("248d6a61d20638b8e5c026930c3e6039a33ce45964ff2167f6ecedd419db06c1",
                HashUtil.toHexString(HashUtil.hash256(TWO_BLOCKS)));
        // The empty input gives a digest computed from the padding block alone.
        assertEquals("e3b0c44298fc1c149afbf4c8996fb92427ae41e4649b934ca495991b7852b855",
                HashUtil.toHexString(HashUtil.hash256(new byte[0])));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtil.toHexString(HashUtil.hash128(ABC)));

        Sha512DigestAdapter sha512 = new Sha512DigestAdapter();
        byte[] out = new byte[64];
        sha512.update(ABC, 0, ABC.length);
        sha512.doFinal(out, 0);
        assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a"
                + "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f", Hex.toHexString(out));
        // The same adapter is reused after doFinal for 1000 updates of 1000 'a' bytes, one million
        // in all, so a correct result also shows that doFinal resets its state.
        byte[] million = new byte[1000];
        Arrays.fill(million, (byte) 'a');
        for (int i = 0; i < 1000; i++) {
            sha512.update(million, 0, million.length);
        }
        sha512.doFinal(out, 0);
        assertEquals("e718483d0ce769644e2e42c7bc15b4638e1f98b13b2044285632a803afa973eb"
                + "de0ff244877ea60a4cb0432ce577c31beb009c5c2c49aa2e4eadb217ad8cc09b", Hex.toHexString(out));
    }

    @Test
    public void ed25519CheckAcceptsValidSignatureAndRefusesChangedOne() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("Ed25519").generateKeyPair();
        byte[] encoded = pair.getPublic().getEncoded();
        // The X.509 encoding of an Ed25519 key ends with the raw 32-byte key, so taking the last
        // 32 bytes strips the header.
        byte[] publicKey = Arrays.copyOfRange(encoded, encoded.length - 32, encoded.length);
        Signature signer = Signature.getInstance("Ed25519");
        signer.initSign(pair.getPrivate());
        signer.update(TWO_BLOCKS);
        byte[] signature = signer.sign();

        assertTrue(verify(publicKey, TWO_BLOCKS, signature));
        byte[] changed = signature.clone();
        // Byte 40 lies in S (signature bytes 32 to 63), so the flip changes the scalar and the
        // recomputed R no longer matches.
        changed[40] ^= 1;
        assertFalse(verify(publicKey, TWO_BLOCKS, changed));
        // The unchanged signature over a different message changes h, so the check fails as well.
        assertFalse(verify(publicKey, ABC, signature));
    }

    @Test
    public void paddingFillsAndChecks() {
        ByteFiller filler = new ByteFiller();
        byte[] block = new byte[16];
        // Fills the last 5 bytes of the 16-byte block, from offset 11, each with the count 5.
        filler.fill(block, 11, 5);
        assertArrayEquals(new byte[] {5, 5, 5, 5, 5}, Arrays.copyOfRange(block, 11, 16));
        assertTrue(filler.isFilled(block, 11, 5));
        // A single byte that differs from the count is enough to make the check fail.
        block[12] = 4;
        assertFalse(filler.isFilled(block, 11, 5));
    }

    /** The Ed25519 check as ref10 composes it: decode A (negated), h = SHA-512(R, A, M), R' = h(-A) + sB. */
    static boolean verify(byte[] publicKey, byte[] message, byte[] signature) {
        // The top three bits of S's last byte must be zero; 224 is binary 11100000, so a signature
        // with any of them set is refused before any curve work.
        if ((signature[63] & 224) != 0) {
            return false;
        }
        ExtendedPoint a = new ExtendedPoint();
        // A nonzero result means the 32 key bytes do not decode to a curve point, and the
        // signature is refused.
        if (PointDecoder.decodePoint(a, publicKey) != 0) {
            return false;
        }
        Sha512Digest sha512 = new Sha512Digest();
        // The hash input is R (the first 32 signature bytes), then the public key, then the
        // message, in that order.
        sha512.update(signature, 0, 32);
        sha512.update(publicKey, 0, 32);
        sha512.update(message, 0, message.length);
        byte[] h = new byte[64];
        sha512.doFinal(h, 0);
        // Reduces the 64-byte hash in place modulo the group order; its first 32 bytes then hold
        // the scalar h.
        sc_reduce.sc_reduce(h);
        ProjectivePoint r = new ProjectivePoint();
        // Computes h times the decoded point plus S times the base point, giving R' in projective
        // coordinates (X:Y:Z).
        ScalarMultiplier.doubleScalarMult(r, h, a, Arrays.copyOfRange(signature, 32, 64));
        int[] recip = new int[10], x = new int[10], y = new int[10];
        // Converts to affine coordinates with one inversion and two multiplications: x = X/Z, y =
        // Y/Z.
        fe_invert.fe_invert(recip, r.z);
        fe_mul.fe_mul(x, r.x, recip);
        fe_mul.fe_mul(y, r.y, recip);
        byte[] check = new byte[32];
        fe_tobytes.fe_tobytes(check, y);
        // Encodes as ref10 does, y little-endian with the sign of x in the top bit of byte 31, so
        // R' can be compared with R byte for byte.
        check[31] ^= (byte) (fe_isnegative.fe_isnegative(x) << 7);
        return Arrays.equals(check, Arrays.copyOf(signature, 32));
    }
}
