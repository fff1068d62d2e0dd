/*
 * Arithmetic in the binary field of 2^283 elements, each element held as five 64-bit words, low
 * word first, with the low 27 bits of the fifth word in use. Addition is word-wise XOR.
 * Multiplication splits operands into 57-bit limbs, forms carry-less limb products and recombines
 * them into a wide product that reduce folds back to five words. Squaring instead spreads bits
 * apart through squareExpand, and invert, sqrt and squareN chain square-then-reduce steps.
 */
package unnamed;

import java.math.BigInteger;

public class Sect283Arithmetic
{
    public static final long[] MULT_CONSTANT = new long[]{ 878416384462358536L, 3513665537849438403L, -9076969306111048948L, 585610922974906400L, 34087042L};

    /**
     * In characteristic 2, addition and subtraction are both XOR, so no carries cross words.
     */
    public static void add(long[] x, long[] y, long[] z)
    {
        z[0] = x[0] ^ y[0];
        z[1] = x[1] ^ y[1];
        z[2] = x[2] ^ y[2];
        z[3] = x[3] ^ y[3];
        z[4] = x[4] ^ y[4];
    }

    public static void add9(long[] x, long[] y, long[] z)
    {
        z[0] = x[0] ^ y[0];
        z[1] = x[1] ^ y[1];
        z[2] = x[2] ^ y[2];
        z[3] = x[3] ^ y[3];
        z[4] = x[4] ^ y[4];
        z[5] = x[5] ^ y[5];
        z[6] = x[6] ^ y[6];
        z[7] = x[7] ^ y[7];
        z[8] = x[8] ^ y[8];
    }

    public static void addOne(long[] x, long[] z)
    {
        z[0] = x[0] ^ 0x1L;
        z[1] = x[1];
        z[2] = x[2];
        z[3] = x[3];
        z[4] = x[4];
    }

    public static void addInto(long[] x, long[] zz)
    {
        zz[0] ^= x[0];
        zz[1] ^= x[1];
        zz[2] ^= x[2];
        zz[3] ^= x[3];
        zz[4] ^= x[4];
    }

    public static long[] fromBigInteger(BigInteger x)
    {
        return WordArrays.fromBigInteger(283, x);
    }

    /**
     * Starts from z = x and, 141 times (i = 1, 3, …, 281), squares twice and adds x. z therefore
     * ends as x + x^4 + x^16 + … + x^(4^141), the last term being x^(2^282).
     */
    public static void sqrt(long[] x, long[] z)
    {
        long[] tt = WordArrays.create64(9);
        FieldElements.copy(x, z);

        int i = 1;
        while (i < 283)
        {
            squareExpand(z, tt);
            reduce(tt, z);
            squareExpand(z, tt);
            reduce(tt, z);
            addInto(x, z);
            i += 2;
        }
    }

    /**
     * Packs ten columns that sit 57 bits apart into 64-bit words. Column 1, for example, starts at
     * bit 57, so its low 7 bits fill the top of word 0 and the rest go into word 1; overlapping
     * bits combine by XOR.
     */
    public static void reduceShift(long[] zz)
    {
        long u8 = zz[0], u9 = zz[1], u10 = zz[2], u11 = zz[3], u12 = zz[4];
        long u13 = zz[5], u14 = zz[6], u15 = zz[7], u16 = zz[8], u17 = zz[9];

        zz[0] = u8 ^ (u9 << 57);
        zz[1] = (u9 >>> 7) ^ (u10 << 50);
        zz[2] = (u10 >>> 14) ^ (u11 << 43);
        zz[3] = (u11 >>> 21) ^ (u12 << 36);
        zz[4] = (u12 >>> 28) ^ (u13 << 29);
        zz[5] = (u13 >>> 35) ^ (u14 << 22);
        zz[6] = (u14 >>> 42) ^ (u15 << 15);
        zz[7] = (u15 >>> 49) ^ (u16 << 8);
        zz[8] = (u16 >>> 56) ^ (u17 << 1);
        zz[9] = u17 >>> 63;
    }

    /**
     * Cuts a five-word element into five 57-bit limbs (5 × 57 = 285 ≥ 283). The last limb is left
     * unmasked to take the remaining bits.
     */
    public static void split(long[] src, long[] z)
    {
        final long mask57 = 0x01FFFFFFFFFFFFFFL;
        long v = src[0], u = src[1];
        long v2 = src[2], u2 = src[3];
        long v3 = src[4];

        z[0] = v & mask57;
        z[1] = ((v >>> 57) ^ (u << 7)) & mask57;
        z[2] = ((u >>> 50) ^ (v2 << 14)) & mask57;
        z[3] = ((v2 >>> 43) ^ (u2 << 21)) & mask57;
        z[4] = ((u2 >>> 36) ^ (v3 << 28));
    }

    /**
     * Uses thirteen limb products (the five a[i]·b[i] plus eight of XOR-combined limbs) instead of
     * twenty-five, then recovers the cross terms of each column by XOR. zz needs ten words, and
     * zz[0] must be zero on entry, because multiplyPrecomp reads it as its table's zero entry.
     */
    public static void multiply(long[] x, long[] y, long[] zz)
    {
        long[] a = new long[5], b = new long[5];
        split(x, a);
        split(y, b);

        long[] c = new long[26];
        // These calls use zz[1..7] as their lookup table, so results are written into zz only
        // after the last call.
        multiplyPrecomp(zz, a[0], b[0], c, 0);
        multiplyPrecomp(zz, a[1], b[1], c, 2);
        multiplyPrecomp(zz, a[2], b[2], c, 4);
        multiplyPrecomp(zz, a[3], b[3], c, 6);
        multiplyPrecomp(zz, a[4], b[4], c, 8);

        long u = a[0] ^ a[1],   v = b[0] ^ b[1];
        long u1 = a[0] ^ a[2], v1 = b[0] ^ b[2];
        long u2 = a[4] ^ a[2], v2 = b[4] ^ b[2];
        long u3 = a[4] ^ a[3], v3 = b[4] ^ b[3];
        long u4 = u ^ u3,	v4 = v ^ v3;
        long u5 = u1 ^ a[3],	v5 = v1 ^ b[3];
        long u6 = a[1] ^ u2,	v6 = b[1] ^ v2;

        multiplyPrecomp(zz, u5, v5, c, 18);
        multiplyPrecomp(zz, u6, v6, c, 20);
        multiplyPrecomp(zz, u4, v4, c, 22);
        multiplyPrecomp(zz, u4 ^ a[2], v4 ^ b[2], c, 24);
        multiplyPrecomp(zz, u, v, c, 10);
        multiplyPrecomp(zz, u1, v1, c, 12);
        multiplyPrecomp(zz, u2, v2, c, 14);
        multiplyPrecomp(zz, u3, v3, c, 16);

        zz[0] = c[0];
        zz[9] = c[9];

        zz[1] = c[0] ^ c[1] ^ c[2] ^ c[10];
        zz[2] = c[0] ^ c[1] ^ c[2] ^ c[3] ^ c[4] ^ c[11] ^ c[12];
        zz[3] = c[0] ^ c[1] ^ c[3] ^ c[4] ^ c[5] ^ c[6] ^ c[8] ^ c[13] ^ c[14] ^ c[18] ^ c[22] ^ c[24];
        zz[8] = c[7] ^ c[8] ^ c[9] ^ c[17];
        zz[7] = c[5] ^ c[6] ^ c[7] ^ c[8] ^ c[9] ^ c[15] ^ c[16];
        // zz[4] and zz[5] reuse zz[1], zz[7], zz[2] and zz[8], so those are assigned first.
        zz[4] = c[18] ^ c[19] ^ c[20] ^ c[23] ^ c[24] ^ c[25] ^ zz[1] ^ zz[7];
        zz[5] = c[19] ^ c[20] ^ c[21] ^ c[22] ^ c[24] ^ c[25] ^ zz[2] ^ zz[8];
        zz[6] = c[1] ^ c[3] ^ c[4] ^ c[5] ^ c[6] ^ c[8] ^ c[9] ^ c[13] ^ c[14] ^ c[21] ^ c[23] ^ c[25];

        reduceShift(zz);
    }

    /**
     * Carry-less product of two 57-bit limbs. x[k] gets k·z for k = 1..7; for z = 3 that is 3, 6,
     * 5, 12, 15, 10, 9. y is then consumed three bits at a time. The result is split at bit 57,
     * with the low part in c[cOff] and the rest in c[cOff + 1].
     */
    public static void multiplyPrecomp(long[] x, long y, long z, long[] c, int cOff)
    {
        x[1] = z;
        x[2] = z << 1;
        x[3] = x[2] ^ z;
        x[4] = x[2] << 1;
        x[5] = x[4] ^ z;
        x[6] = x[3] << 1;
        x[7] = x[6] ^ z;

        long v = x[(int)y & 7];

        long u = 0L;
        // The low three bits are handled above. Passes at k = 48, 39, 30, 21, 12 and 3 cover bits
        // 3 to 56, and u collects what g << k pushes past bit 63.
        int k = 48;
        do
        {
            int j = (int)(y >>> k);
            long g = x[j & 7] ^ x[(j >>> 3) & 7] << 3 ^ x[(j >>> 6) & 7] << 6;
            v ^= (g << k);
            u ^= (g >>> -k);
            k -= 9;
        }
        while (k > 0);

        final long mask = 0x01FFFFFFFFFFFFFFL;
        long mask63 = (y & 0x100804020100800L & (z << 7) >> 63) >>> 8;

        c[cOff + 0] = v & mask;
        c[cOff + 1] = (u ^ mask63) << 7 ^ (v >>> 57);
    }

    /**
     * Squaring over GF(2) moves bit i to bit 2i, so four full words expand into eight and the
     * 27-bit top word into a ninth.
     */
    public static void squareExpand(long[] x, long[] zz)
    {
        BitInterleave.expandWords(x, 0, 4, zz, 0);
        zz[8] = BitInterleave.expandWord((int)x[4]);
    }

    /**
     * Zero is rejected. The chain reaches x^(2^282 − 1), and the final squaring gives x^(2^283 −
     * 2), which is the inverse because any non-zero x satisfies x^(2^283 − 1) = 1.
     */
    public static void invert(long[] x, long[] z)
    {
        if (FieldElements.isZero(x))
            throw new IllegalStateException();

        long[] t0 = FieldElements.create();
        long[] t1 = FieldElements.create();

        //Itoh-Tsujii inversion
        square(x, t0);
        multiplyAndReduce(t0, x, t0);	//x^(2^2 - 1)
        squareN(t0, 2, t1);
        multiplyAndReduce(t1, t0, t1);	//x^(2^4 - 1)

        squareN(t1, 4, t0);
        multiplyAndReduce(t0, t1, t0);	//x^(2^8 - 1)

        squareN(t0, 8, t1);
        multiplyAndReduce(t1, t0, t1);	//x^(2^16 - 1)

        square(t1, t1);
        multiplyAndReduce(t1, x, t1);	//x^(2^17 - 1)

        squareN(t1, 17, t0);
        multiplyAndReduce(t0, t1, t0);	//x^(2^34 - 1)

        square(t0, t0);
        multiplyAndReduce(t0, x, t0);	//x^(2^35 - 1)

        squareN(t0, 35, t1);
        multiplyAndReduce(t1, t0, t1);	//x^(2^70 - 1)

        squareN(t1, 70, t0);
        multiplyAndReduce(t0, t1, t0);	//x^(2^140 - 1)

        square(t0, t0);
        multiplyAndReduce(t0, x, t0);	//x^(2^141 - 1)

        squareN(t0, 141, t1);
        multiplyAndReduce(t1, t0, t1);	//x^(2^282 - 1)

        square(t1, z);
    }

    /**
     * z may be the same array as x or y, because the product is built in tt before reduce writes
     * z; invert relies on this.
     */
    public static void multiplyAndReduce(long[] x, long[] y, long[] z)
    {
        long[] tt = FieldElements.createExt();
        multiply(x, y, tt);
        reduce(tt, z);
    }

    public static void multiplyAddTo(long[] x, long[] y, long[] zz)
    {
        long[] tt = FieldElements.createExt();
        multiply(x, y, tt);
        add9(zz, tt, zz);
    }

    /**
     * Folds bits 283 and above back using x^283 = x^12 + x^7 + x^5 + 1. Word 5 starts 37 bits past
     * bit 283, hence the shift pairs 37/27, 42/22, 44/20, 49/15. xx[8] goes into word 4 first,
     * then bits 27 and up of that word are folded again through t; bit 283 itself lands on bits 0,
     * 5, 7 and 12.
     */
    public static void reduce(long[] xx, long[] z)
    {
        long xx08 = xx[8];
        long u = xx[4] ^ (xx08 >>> 27) ^ (xx08 >>> 22) ^ (xx08 >>> 20) ^ (xx08 >>> 15);
        long t = u >>> 27;
        z[0] = xx[0] ^ (t ^ (t << 5) ^ (t << 7) ^ (t << 12)) ^ (xx[5] << 37) ^ (xx[5] << 42) ^ (xx[5] << 44) ^ (xx[5] << 49);
        z[1] = xx[1] ^ (xx[6] << 37) ^ (xx[6] << 42) ^ (xx[6] << 44) ^ (xx[6] << 49) ^ (xx[5] >>> 27) ^ (xx[5] >>> 22) ^ (xx[5] >>> 20) ^ (xx[5] >>> 15);
        z[2] = xx[2] ^ (xx[7] << 37) ^ (xx[7] << 42) ^ (xx[7] << 44) ^ (xx[7] << 49) ^ (xx[6] >>> 27) ^ (xx[6] >>> 22) ^ (xx[6] >>> 20) ^ (xx[6] >>> 15);
        z[3] = xx[3] ^ (xx[8] << 37) ^ (xx[8] << 42) ^ (xx[8] << 44) ^ (xx[8] << 49) ^ (xx[7] >>> 27) ^ (xx[7] >>> 22) ^ (xx[7] >>> 20) ^ (xx[7] >>> 15);
        z[4] = u & 0x7FFFFFF;
    }

    /**
     * Each word goes through deinterleave. The upper 32 bits of the five results are packed into
     * three words of t and multiplied by MULT_CONSTANT. The lower 32 bits, packed the same way,
     * are XORed onto the reduced product.
     */
    public static void multiplyByCurveParam(long[] x, long[] z)
    {
        long[] t = FieldElements.create();
        long v = BitInterleave.deinterleave(x[0]),  u = BitInterleave.deinterleave(x[1]),  u0 = BitInterleave.deinterleave(x[2]);
        long u1 = BitInterleave.deinterleave(x[3]),  u2 = BitInterleave.deinterleave(x[4]);
        t[0] = (v >>> 32) | (u & 0xFFFFFFFF00000000L);
        t[1] = (u0 >>> 32) | (u1 & 0xFFFFFFFF00000000L);
        t[2] = (u2 >>> 32);
        multiplyAndReduce(t, MULT_CONSTANT, z);
        z[0] ^= ((v & 0xFFFFFFFFL) | (u << 32));
        z[1] ^= ((u0 & 0xFFFFFFFFL) | (u1 << 32));
        z[2] ^= (u2 & 0xFFFFFFFFL);
    }

    public static void square(long[] x, long[] zz)
    {
        long[] tt = WordArrays.create64(9);
        squareExpand(x, tt);
        reduce(tt, zz);
    }

    public static void squareAddTo(long[] x, long[] zz)
    {
        long[] tt = WordArrays.create64(9);
        squareExpand(x, tt);
        add9(zz, tt, zz);
    }

    /**
     * Squares n times with one reduce per step; n of zero or less still squares once, because the
     * count is tested only after the first reduce.
     */
    public static void squareN(long[] x, int n, long[] z)
    {
        long[] tt = WordArrays.create64(9);
        squareExpand(x, tt);
        for (;;)
        {
            reduce(tt, z);
            if (--n <= 0)
                break;
            squareExpand(z, tt);
        }
    }

    /**
     * Bit 271 is bit 15 of word 4 (4 × 64 + 15), so the result is that bit XOR bit 0, as 0 or 1.
     */
    public static int trace(long[] x)
    {
        // Non-zero-trace bits: 0, 271
        return (int)(x[0] ^ (x[4] >>> 15)) & 1;
    }
}
