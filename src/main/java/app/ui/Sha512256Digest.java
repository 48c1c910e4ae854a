/*
 * Hashes input in 64-byte blocks held in a Sha512State buffer. update fills the buffer backwards,
 * compresses each full block with the bit count so far, and adds the block into a 64-byte
 * checksum. doFinal marks and zero-pads the partial block, compresses it and adds it to the
 * checksum, then compresses a block holding the total bit count and then the checksum itself, and
 * outputs 32 bytes from the chain words before resetting the state.
 */
package app.ui;

import org.bouncycastle.util.Pack;

public final class Sha512256Digest
    implements Digest {
    private Sha512State state;

    public Sha512256Digest() {
        state = new Sha512State();
    }

    @Override
    public final void reset() {
        state.reset();
    }

    @Override
    public final void update(byte in[], int inOff, int len) {
        Sha512State st = state;
        // the block buffer is filled from its end towards index 0
        int pos = st.bufferPos;
        for (int i = 0; i < len; i++) {
            st.buffer[pos--] = in[inOff + i];
            // pos below zero means all 64 slots are full, and the count grows by 512 only after
            // compress, so each block is compressed with the bit count preceding it.
            if (pos < 0) {
                st.compress(st.buffer, st.bitCount);
                st.bitCount += 512L;
                // add the block to the checksum, byte-wise with carry
                int carry = 0;
                // Index 63 is the lowest byte, and the carry out of index 0 is dropped, so the sum
                // wraps at 512 bits.
                for (int j = 63; j >= 0; j--) {
                    int sum = carry + ((st.checksum[j] & 0xff) + (st.buffer[j] & 0xff));
                    st.checksum[j] = (byte) sum;
                    carry = sum >> 8;
                }
                pos = 63;
            }
        }
        st.bufferPos = pos;
    }

    @Override
    public final void doFinal(byte out[], int outOff) {
        Sha512State st = state;
        // The marker 1 goes just below the data: after 10 bytes bufferPos is 53, the data sit in
        // 54–63, index 53 gets 1 and 0–52 are zeroed.
        st.buffer[st.bufferPos] = 1;
        for (int i = 0; i < st.bufferPos; i++) {
            st.buffer[i] = 0;
        }
        st.compress(st.buffer, st.bitCount);
        int carry = 0;
        for (int j = 63; j >= 0; j--) {
            int sum = carry + ((st.checksum[j] & 0xff) + (st.buffer[j] & 0xff));
            st.checksum[j] = (byte) sum;
            carry = sum >> 8;
        }
        for (int i = 0; i < 64; i++) {
            st.buffer[i] = 0;
        }
        // 63 - bufferPos is the partial block's data length, so 10 bytes add 80 bits.
        st.bitCount += (long) ((63 - st.bufferPos) << 3);
        // write the bit count into the buffer, lowest byte last
        int index = 63;
        // This loop leaves bitCount at zero, and with empty input it writes nothing, leaving an
        // all-zero block.
        while (st.bitCount > 0L) {
            st.buffer[index] = (byte) (st.bitCount & 0xffL);
            st.bitCount >>= 8;
            index--;
        }
        st.compress(st.buffer, 0L);
        st.compress(st.checksum, 0L);
        long[] words = {st.h0, st.h1, st.h2, st.h3, st.h4, st.h5, st.h6, st.h7};
        // Only h0 to h3 are written, eight big-endian bytes each, which matches the 32 reported by
        // getDigestSize.
        for (int i = 0; i < 4; i++) {
            long word = words[i];
            Pack.intToBigEndian((int) (word >>> 32), out, outOff);
            Pack.intToBigEndian((int) word, out, outOff + 4);
            outOff += 8;
        }
        st.reset();
    }

    @Override
    public final int getDigestSize() {
        return 32;
    }
}
