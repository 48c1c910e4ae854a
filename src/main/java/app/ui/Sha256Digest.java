/*
 * Hashes data in blocks of sixteen 32-bit words. processWord packs four bytes into the next
 * schedule word and runs processBlock once 16 words are present, and processLength places a 64-bit
 * bit length in words 14 and 15. processBlock expands the schedule to 64 words, runs 64 rounds
 * over working variables seeded from the eight chain fields, and adds the results back into those
 * fields. reset restores the chain fields and clears the schedule, and none of this per-instance
 * state is synchronized.
 */
package app.ui;

public final class Sha256Digest extends GeneralDigest
{
    /**
     * Sixty-four round constants; round j adds entry j together with schedule word j.
     */
    private static int[] ROUND_CONSTANTS = {
            1116352408, 1899447441, -1245643825, -373957723, 961987163, 1508970993, -1841331548, -1424204075,
            -670586216, 310598401, 607225278, 1426881987, 1925078388, -2132889090, -1680079193, -1046744716,
            -459576895, -272742522, 264347078, 604807628, 770255983, 1249150122, 1555081692, 1996064986,
            -1740746414, -1473132947, -1341970488, -1084653625, -958395405, -710438585, 113926993, 338241895,
            666307205, 773529912, 1294757372, 1396182291, 1695183700, 1986661051, -2117940946, -1838011259,
            -1564481375, -1474664885, -1035236496, -949202525, -778901479, -694614492, -200395387, 275423344,
            430227734, 506948616, 659060556, 883997877, 958139571, 1322822218, 1537002063, 1747873779,
            1955562222, 2024104815, -2067236844, -1933114872, -1866530822, -1538233109, -1090935817, -965641998
    };

    /**
     * The chain fields are used out of name order: a..h read h6, h4, h3, h5, h2, h0, h1, h7, and
     * both reset and the add-back in processBlock follow that mapping, so all three places must
     * change together.
     */
    int h0, h1, h2, h3, h4, h5, h6, h7;
    private int bufOffset;
    /**
     * Words 0–15 hold the message block and words 16–63 its expansion.
     */
    private int[] schedule = new int[64];

    public Sha256Digest() {
        reset();
    }

    @Override
    protected final void processWord(byte[] in, int offset) {
        // Packs bytes big-endian, so bytes 01 02 03 04 give 0x01020304; the lower three bytes are
        // masked to stop sign extension, and the first needs no mask because its extended bits are
        // shifted out.
        schedule[bufOffset] = in[offset] << 24 | ((in[offset + 1] & 0xff) <<16) | ((in[offset + 2] & 0xff) << 8) | (in[offset + 3] & 0xff);
        bufOffset++;
        if (bufOffset == 16) {
            processBlock();
        }
    }

    @Override
    protected final void processLength(long bitLength) {
        // The length needs words 14 and 15; with 15 words already buffered the current block is
        // processed first, so the length lands in a fresh zeroed block.
        if (bufOffset > 14) {
            processBlock();
        }

        // The high half of the bit count goes in word 14 and the low half in word 15, so 1000 bits
        // gives 0 and 1000.
        schedule[14] = (int) (bitLength >>> 32);
        schedule[15] = (int) bitLength;
    }

    @Override
    public final void reset()
    {
        super.reset();

        h6 = 0x6a09e667;
        h4 = 0xbb67ae85;
        h3 = 0x3c6ef372;
        h5 = 0xa54ff53a;
        h2 = 0x510e527f;
        h0 = 0x9b05688c;
        h1 = 0x1f83d9ab;
        h7 = 0x5be0cd19;

        bufOffset = 0;

        // All 64 words are cleared here, while processBlock clears only the first 16.
        for (int i = 0; i != schedule.length; i++) {
            schedule[i] = 0;
        }
    }

    @Override
    protected final void processBlock() {
        // 当ROUND_CONSTANTS[0]按照uint32解析的时候的到的就是他原本的值, schedule是扩展过后的信息
        for (int i = 16; i <= 63; ++i) {
            // 这里计算了（16-64）的所有值，扩充到64位为了下一步算法步骤
            schedule[i] = s1(schedule[i - 2]) + schedule[i - 7] + s0(schedule[i - 15]) + schedule[i - 16];
        }

        int a = h6;
        int b = h4;
        int c = h3;
        int d = h5;
        int e = h2;
        int f = h0;
        int g = h1;
        int h = h7;

        // Each step updates two variables in place and the next step takes the letters shifted by
        // one, so after eight steps the roles return to a..h without copying.
        int j = 0;
        // 压缩轮 8轮,每轮进行8次操作，共计64次迭代
        for (int i = 0; i < 8; i++) {
            // t1 = h+S1(e)+ch(e,f,g)+schedule[j]
            int t1 = h + S1(e) + Ch(e, f, g) + ROUND_CONSTANTS[j] + schedule[j];
            // t2 = S0(a)+maj(a,b,c)
            int t2 = calc(a,b,c);
            // d += t1 and h = t1 + t2 stand in for shifting all eight variables: d plays e and h
            // plays a in the next step.
            d += t1;
            h = t1 + t2;
            j++;

            t1 = g + S1(d) + Ch(d, e, f) + ROUND_CONSTANTS[j] + schedule[j];
            t2 = calc(h, a, b);
            c += t1;
            g = t1 + t2;
            j++;

            t1 = f + S1(c) + Ch(c, d, e) + ROUND_CONSTANTS[j] + schedule[j];
            t2 = calc(g, h, a);
            b += t1;
            f = t1 + t2;
            j++;

            t1 = e + S1(b) + Ch(b, c, d) + ROUND_CONSTANTS[j] + schedule[j];
            t2 = calc(f, g, h);
            a += t1;
            e = t1 + t2;
            j++;

            t1 = d + S1(a) + Ch(a, b, c) + ROUND_CONSTANTS[j] + schedule[j];
            t2 = calc(e, f, g);
            h += t1;
            d = t1 + t2;
            j++;

            t1 = c + S1(h) + Ch(h, a, b) + ROUND_CONSTANTS[j] + schedule[j];
            t2 = calc(d, e, f);
            g += t1;
            c = t1 + t2;
            j++;

            t1 = b + S1(g) + Ch(g, h, a) + ROUND_CONSTANTS[j] + schedule[j];
            t2 = calc(c, d, e);
            f += t1;
            b = t1 + t2;
            j++;

            t1 = a + S1(f) + Ch(f, g, h) + ROUND_CONSTANTS[j] + schedule[j];
            t2 = calc(b, c, d);
            e += t1;
            a = t1 + t2;
            j++;
        }

        // The sums wrap modulo 2^32 as Java int addition does.
        h6 += a;
        h4 += b;
        h3 += c;
        h5 += d;
        h2 += e;
        h0 += f;
        h1 += g;
        h7 += h;

        // Words 0–15 are cleared and the counter reset so the next block or a length from
        // processLength starts from zeros; words 16–63 are overwritten by the next expansion.
        bufOffset = 0;
        for (int i = 0; i < 16; i++) {
            schedule[i] = 0;
        }
    }

    /*
    W   左循环移位
    R   右循环移位
    s0()    W(R，7)异或W(R，18)异或R3
    s1()    w (R，17)异或W(R，19)异或R10
    S0()    W (R， 2)异或W (R， 13)异或W(R， 22)
    S1()    w (R， 6)异或W (R，11)异或W(R， 25)
    ch(x,y,z)   （x∧y）异或（非x∧z）
    maj(x,y,z)   （x∧y）异或（x∧z）异或（y∧z）
     */
    private static int s1(int x) {
        // 循环右移17次 异或 循环右移19次 异或 右移10位
        return (x << 15 | x >>> 17) ^ (x << 13 | x >>> 19) ^ x >>> 10;
    }

    /**
     * Rotates right by 7 and 18 and shifts right by 3, then XORs, applied to the word 15 positions
     * back during expansion.
     */
    private static int s0(int x) {
        return (x << 25 | x >>> 7) ^ (x << 14 | x >>> 18) ^ x >>> 3;
    }

    /**
     * Rotates right by 6, 11 and 25 and XORs, applied each round to whichever variable plays e.
     */
    private static int S1(int x) {
        return (x << 26 | x >>> 6) ^ (x << 21 | x >>> 11) ^ (x << 7 | x >>> 25);
    }

    /**
     * Picks f's bit where e is 1 and g's where e is 0, so e=1100, f=1010, g=0110 gives 1010.
     */
    private static int Ch(int e , int f, int g) {
        return (e & f) ^ (~e & g);
    }

    /**
     * The three rotations are right by 2, 13 and 22, and each bit of the majority term is the
     * value held by at least two of a, b and c.
     */
    private static int calc(int a, int b, int c) {
        // S0(a) + maj(a,b,c)
        return  ((a << 30 | a >>> 2) ^ (a << 19 | a >>> 13) ^ (a << 10 | a >>> 22)) + ((a & b) ^ (a & c) ^ (b & c));
    }
}
