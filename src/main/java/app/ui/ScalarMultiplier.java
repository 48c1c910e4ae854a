/*
 * Combines two scalar multiplications into one ProjectivePoint. Each 32-byte scalar is recoded
 * into signed odd digits; a table of odd multiples of A is built at run time, and the fixed table
 * Bi serves the second scalar. The main loop walks digit positions from the top, doubling the
 * accumulator each step and then adding or subtracting the table entry each nonzero digit selects.
 * Values move between the point classes: CompletedPoint after each double or add, ExtendedPoint as
 * an addition's input, CachedPoint and PrecomputedPoint as table entries, and ProjectivePoint as
 * the accumulator.
 */
package app.ui;

import org.whispersystems.curve25519.java.fe_0;
import org.whispersystems.curve25519.java.fe_1;
import org.whispersystems.curve25519.java.fe_add;
import org.whispersystems.curve25519.java.fe_mul;
import org.whispersystems.curve25519.java.fe_sub;


public final class ScalarMultiplier {
    /**
     * Eight fixed entries, indexed by |digit|/2 for the odd digits 1..15 of b. They are built once
     * when the class loads, and this class only reads them.
     */
    private static PrecomputedPoint[] Bi;

    static {
        Bi = new PrecomputedPoint[]{new PrecomputedPoint(new int[]{25967493, -14356035, 29566456, 3660896,
                -12694345, 4014787, 27544626, -11754271, -6079156, 2047605}, new int[]{-12545711, 934262,
                -2722910, 3049990, -727428, 9406986, 12720692, 5043384, 19500929, -15469378}, new int[]{
                -8738181, 4489570, 9688441, -14785194, 10184609, -12363380, 29287919, 11864899, -24514362,
                -4438546}), new PrecomputedPoint(new int[]{15636291, -9688557, 24204773, -7912398, 616977,
                -16685262, 27787600, -14772189, 28944400, -1550024}, new int[]{16568933, 4717097,
                -11556148, -1102322, 15682896, -11807043, 16354577, -11775962, 7689662, 11199574},
                new int[]{30464156, -5976125, -11779434, -15670865, 23220365, 15915852, 7512774, 10017326,
                        -17749093, -9920357}), new PrecomputedPoint(new int[]{10861363, 11473154, 27284546,
                1981175, -30064349, 12577861, 32867885, 14515107, -15438304, 10819380}, new int[]{4708026,
                6336745, 20377586, 9066809, -11272109, 6594696, -25653668, 12483688, -12668491,
                5581306}, new int[]{19563160, 16186464, -29386857, 4097519, 10237984, -4348115, 28542350,
                13850243, -23678021, -15815942}), new PrecomputedPoint(new int[]{5153746, 9909285, 1723747,
                -2777874, 30523605, 5516873, 19480852, 5230134, -23952439, -15175766}, new int[]{
                -30269007, -3463509, 7665486, 10083793, 28475525, 1649722, 20654025, 16520125, 30598449,
                7715701}, new int[]{28881845, 14381568, 9657904, 3680757, -20181635, 7843316, -31400660,
                1370708, 29794553, -1409300}), new PrecomputedPoint(new int[]{-22518993, -6692182, 14201702,
                -8745502, -23510406, 8844726, 18474211, -1361450, -13062696, 13821877},
                new int[]{-6455177, -7839871, 3374702, -4740862, -27098617, -10571707, 31655028, -7212327,
                        18853322, -14220951}, new int[]{4566830, -12963868, -28974889, -12240689, -7602672,
                -2830569, -8514358, -10431137, 2207753, -3209784}), new PrecomputedPoint(new int[]{
                -25154831, -4185821, 29681144, 7868801, -6854661, -9423865, -12437364, -663000, -31111463,
                -16132436}, new int[]{25576264, -2703214, 7349804, -11814844, 16472782, 9300885, 3844789,
                15725684, 171356, 6466918}, new int[]{23103977, 13316479, 9739013, -16149481, 817875,
                -15038942, 8965339, -14088058, -30714912, 16193877}), new PrecomputedPoint(new int[]{
                -33521811, 3180713, -2394130, 14003687, -16903474, -16270840, 17238398, 4729455,
                -18074513, 9256800}, new int[]{-25182317, -4174131, 32336398, 5036987, -21236817, 11360617,
                22616405, 9761698, -19827198, 630305}, new int[]{-13720693, 2639453, -24237460, -7406481,
                9494427, -5774029, -6554551, -15960994, -2449256, -14291300}), new PrecomputedPoint(new int[]{
                -3151181, -5046075, 9282714, 6866145, -31907062, -863023, -18940575, 15033784,
                25105118, -7894876}, new int[]{-24326370, 15950226, -31801215, -14592823, -11662737,
                -5090925, 1573892, -2625887, 2198790, -15804619}, new int[]{-3099351, 10324967, -2241613,
                7453183, -5446979, -2735503, -13812022, -16236442, -32461234, -12290683})};
    }

    public ScalarMultiplier() {
    }

    /**
     * Recodes the 256 bits of a into digits that are 0 or odd in −15..15, scanning from the lowest
     * bit. a must hold 32 bytes and naf must hold 256.
     */
    private static void toNaf(byte[] naf, byte[] a) {
        int i = 0;
        while (i < 256) {
            // Bit i comes from byte i>>3 at bit position i&7; for example, i = 10 reads bit 2 of
            // a[1].
            naf[i] = (byte) (((a[i >> 3] >>> (i & 7)) & 1) & 255);
            i++;
        }
        i = 0;
        while (i < 256) {
            if (naf[i] != (byte) 0) {
                int j = 1;
                // Looks ahead at most 6 positions, so one digit absorbs bits from at most 7
                // positions.
                while (j <= 6 && i + j < 256) {
                    if (naf[i + j] != (byte) 0) {
                        // Positions after i still hold only 0 or 1 here, so this tests naf[i] +
                        // 2^j. Adding an even amount to an odd digit keeps it odd.
                        if ((naf[i] + (naf[i + j] << j)) <= 15) {
                            naf[i] = (byte) ((naf[i] + (naf[i + j] << j)) & 255);
                            naf[i + j] = (byte) 0;
                        } else if ((naf[i] - (naf[i + j] << j)) < -15) {
                            break;
                        } else {
                            // Example with a = 31 (bits 0..4): folding gives naf[0] = 15 by j = 3.
                            // At j = 4, 15 + 16 exceeds 15, so naf[0] = −1 and the carry clears
                            // naf[4] and sets naf[5] = 1, since −1 + 32 = 31.
                            naf[i] = (byte) ((naf[i] - (naf[i + j] << j)) & 255);
                            int k = i + j;
                            // The carry walks upward like binary addition of 2^(i+j): each 1
                            // becomes 0 until the first 0, which becomes 1.
                            while (k < 256) {
                                if (naf[k] == (byte) 0) {
                                    naf[k] = (byte) 1;
                                    break;
                                } else {
                                    naf[k] = (byte) 0;
                                    k++;
                                }
                            }
                        }
                    }
                    j++;
                }
            }
            i++;
        }
    }

    /**
     * Writes into r. a and b must each hold 32 bytes, since toNaf reads 256 bits from each, and A
     * is only read. All temporaries are allocated per call, so concurrent calls share only Bi.
     */
    public static void doubleScalarMult(ProjectivePoint r, byte[] a, ExtendedPoint A, byte[] b) {
        byte[] aNaf = new byte[256];
        byte[] bNaf = new byte[256];
        CachedPoint[] Ai = new CachedPoint[8];
        int i = 0;
        while (i < 8) {
            Ai[i] = new CachedPoint();
            i++;
        }
        CompletedPoint t = new CompletedPoint();
        ExtendedPoint u = new ExtendedPoint();
        ExtendedPoint A2 = new ExtendedPoint();
        ProjectivePoint v = new ProjectivePoint();
        toNaf(aNaf, a);
        toNaf(bNaf, b);
        // Each later Ai[k] is A2 added to Ai[k−1]. With A2 produced by dbl from A, this gives A,
        // 3A, 5A, …, 15A, so an odd digit d uses Ai[d/2]; for example, d = 7 uses Ai[3].
        CachedPointConverter.toCached(Ai[0], A);
        // dbl takes a ProjectivePoint, so A is first converted into v.
        PointSquarer.toProjective(v, A);
        PointAdder.dbl(t, v);
        PointCopier.fromCompleted(A2, t);
        PointAdder.add(t, A2, Ai[0]);
        // u holds each new sum only long enough to convert it into the next table slot.
        PointCopier.fromCompleted(u, t);
        CachedPointConverter.toCached(Ai[1], u);
        PointAdder.add(t, A2, Ai[1]);
        PointCopier.fromCompleted(u, t);
        CachedPointConverter.toCached(Ai[2], u);
        PointAdder.add(t, A2, Ai[2]);
        PointCopier.fromCompleted(u, t);
        CachedPointConverter.toCached(Ai[3], u);
        PointAdder.add(t, A2, Ai[3]);
        PointCopier.fromCompleted(u, t);
        CachedPointConverter.toCached(Ai[4], u);
        PointAdder.add(t, A2, Ai[4]);
        PointCopier.fromCompleted(u, t);
        CachedPointConverter.toCached(Ai[5], u);
        PointAdder.add(t, A2, Ai[5]);
        PointCopier.fromCompleted(u, t);
        CachedPointConverter.toCached(Ai[6], u);
        PointAdder.add(t, A2, Ai[6]);
        PointCopier.fromCompleted(u, t);
        CachedPointConverter.toCached(Ai[7], u);
        // The accumulator starts at (0, 1, 1). If both scalars are zero, the skip loop ends at i =
        // −1 and r is returned as set here.
        fe_0.fe_0(r.x);
        fe_1.fe_1(r.y);
        fe_1.fe_1(r.z);
        i = 255;
        // Positions where both digits are 0 are skipped, so the main loop starts at the highest
        // position with a nonzero digit in either scalar.
        while (i >= 0 && aNaf[i] == (byte) 0 && bNaf[i] == (byte) 0) {
            i--;
        }
        while (i >= 0) {
            // Each position first doubles r into t, shifting every digit already processed up by
            // one bit.
            PointAdder.dbl(t, r);
            if (aNaf[i] > (byte) 0) {
                // t is copied into u because the addition reads u while writing t.
                PointCopier.fromCompleted(u, t);
                // A positive digit d adds Ai[d/2]; for example, d = 5 uses Ai[2].
                PointAdder.add(t, u, Ai[aNaf[i] / 2]);
            } else if (aNaf[i] < (byte) 0) {
                PointCopier.fromCompleted(u, t);
                // t = u - Ai[-aNaf[i] / 2]
                CachedPoint q = Ai[(-aNaf[i]) / 2];
                // A negative digit reuses the positive entry. Pairing y+x with q.yMinusX and y−x
                // with q.yPlusX, and forming z from t0 minus the t product and t from t0 plus it,
                // subtracts the entry instead of adding it; for example, digit −3 uses Ai[1].
                int[] t0 = new int[10];
                fe_add.fe_add(t.x, u.y, u.x);
                fe_sub.fe_sub(t.y, u.y, u.x);
                fe_mul.fe_mul(t.z, t.x, q.yMinusX);
                fe_mul.fe_mul(t.y, t.y, q.yPlusX);
                fe_mul.fe_mul(t.t, q.t2d, u.t);
                // Together with the next line, this sets t0 = 2·u.z·q.z2.
                fe_mul.fe_mul(t.x, u.z, q.z2);
                fe_add.fe_add(t0, t.x, t.x);
                fe_sub.fe_sub(t.x, t.z, t.y);
                fe_add.fe_add(t.y, t.z, t.y);
                fe_sub.fe_sub(t.z, t0, t.t);
                fe_add.fe_add(t.t, t0, t.t);
            }
            if (bNaf[i] > (byte) 0) {
                PointCopier.fromCompleted(u, t);
                // Digit b uses Bi[b/2]; for example, 9 or −9 both select Bi[4], and the sign picks
                // add or subtract.
                PointAdder.add(t, u, Bi[bNaf[i] / 2]);
            } else if (bNaf[i] < (byte) 0) {
                PointCopier.fromCompleted(u, t);
                // t = u - Bi[-bNaf[i] / 2]
                PrecomputedPoint q = Bi[(-bNaf[i]) / 2];
                int[] t0 = new int[10];
                fe_add.fe_add(t.x, u.y, u.x);
                fe_sub.fe_sub(t.y, u.y, u.x);
                fe_mul.fe_mul(t.z, t.x, q.yMinusX);
                fe_mul.fe_mul(t.y, t.y, q.yPlusX);
                fe_mul.fe_mul(t.t, q.xy2d, u.t);
                // PrecomputedPoint has no z, so where the cached branch multiplies u.z by q.z2,
                // this branch only doubles u.z.
                fe_add.fe_add(t0, u.z, u.z);
                fe_sub.fe_sub(t.x, t.z, t.y);
                fe_add.fe_add(t.y, t.z, t.y);
                fe_sub.fe_sub(t.z, t0, t.t);
                fe_add.fe_add(t.t, t0, t.t);
            }
            // t is turned back into the projective r so the next doubling can read it. After
            // position 0, r holds the result.
            PointStore.toProjective(r, t);
            i--;
        }
    }
}
