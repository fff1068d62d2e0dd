/*
 * Arithmetic in the binary field GF(2^193), with elements held as four 64-bit limbs and bit 192
 * kept in bit 0 of limb 3; the fold in reduce fixes the reduction polynomial as x^193 + x^15 + 1.
 * Addition is XOR. multiply and square return an unreduced seven-limb product, and reduce folds it
 * back to four limbs; the *Reduce, *Add and *Repeated helpers chain those two steps. invert raises
 * x to 2^193 - 2 using only squarings and multiplications. squareRoot sums repeated fourth powers
 * of x, and reduceWide multiplies regrouped words by x^97 + x^8, the square root of x in this
 * field.
 */
package unnamed;

import java.math.BigInteger;

public class BinaryFieldOps
{
    public static void add4Limbs(long[] limbs1, long[] limbs2, long[] zLimbs)
    {
        zLimbs[0] = limbs1[0] ^ limbs2[0];
        zLimbs[1] = limbs1[1] ^ limbs2[1];
        zLimbs[2] = limbs1[2] ^ limbs2[2];
        zLimbs[3] = limbs1[3] ^ limbs2[3]; 
    }

    /**
     * XORs two unreduced seven-limb products; multiplyAdd and squareAdd use it to add up several
     * products before a single reduce.
     */
    public static void add7Limbs(long[] limbs1, long[] limbs2, long[] zLimbs)
    {
        zLimbs[0] = limbs1[0] ^ limbs2[0];
        zLimbs[1] = limbs1[1] ^ limbs2[1];
        zLimbs[2] = limbs1[2] ^ limbs2[2];
        zLimbs[3] = limbs1[3] ^ limbs2[3];
        zLimbs[4] = limbs1[4] ^ limbs2[4];
        zLimbs[5] = limbs1[5] ^ limbs2[5];
        zLimbs[6] = limbs1[6] ^ limbs2[6];
    }

    /**
     * Adds the field element 1: only bit 0 of limb 0 flips, and the other three limbs are copied
     * unchanged.
     */
    public static void addOne(long[] x, long[] z)
    {
        z[0] = x[0] ^ 1L;
        z[1] = x[1];
        z[2] = x[2];
        z[3] = x[3]; 
    }

    public static void addInPlace(long[] x, long[] z)
    {
        z[0] ^= x[0];
        z[1] ^= x[1];
        z[2] ^= x[2];
        z[3] ^= x[3]; 
    }

    public static long[] fromBigInteger(BigInteger x)
    {
        // 193 is the bit length of the field elements.
        return FieldConverter.toLimbs(193, x);
    }

    public static void squareRoot(long[] x, long[] z)
    {
        // Each pass maps z to z^4 + x, and there are 96 passes (i = 1, 3, ..., 191). After two
        // passes z = x^16 + x^4 + x, and at the end z = x + x^4 + x^16 + ... + x^(4^96).
        long[] u0 = LongArrays.create();
        // x and z must be different arrays: addInPlace XORs x into z, and it would clear z if both
        // named the same array.
        LongArrays.copy(x, z);
        for (int i = 1; i < 193; i += 2)
        {
            square(z, u0);
            reduce(u0, z);
            square(z, u0);
            reduce(u0, z);
            addInPlace(x, z);
        }
    }

    /**
     * Packs eight 49-bit columns, with column i starting at bit 49i, into seven 64-bit limbs in
     * place. For example, column 1 (bits 49 to 97) puts its low 15 bits at the top of limb 0 (<<
     * 49) and the rest into limb 1 (>>> 15). zz needs eight entries, and zz[7] ends as zero.
     */
    public static void reduceLimbs(long[] zz)
    {
        long z0 = zz[0], z1 = zz[1], z2 = zz[2], z3 = zz[3];
        long z4 = zz[4], z5 = zz[5], z6 = zz[6], z7 = zz[7];

        z0 ^= (z1 << 49);
        z1 = (z1 >>> 15) ^ (z2 << 34);
        z2 = (z2 >>> 30) ^ (z3 << 19);
        // Column 4 starts at bit 196 = 3*64 + 4 and column 5 at bit 245 = 3*64 + 53, so both reach
        // limb 3.
        z3 = (z3 >>> 45) ^ (z4 << 4) ^ (z5 << 53);
        z4 = (z4 >>> 60) ^ (z5 >>> 11) ^ (z6 << 38);
        z5 = (z6 >>> 26) ^ (z7 << 23);
        z6 = (z7 >>> 41);

        zz[0] = z0;
        zz[1] = z1;
        zz[2] = z2;
        zz[3] = z3;
        zz[4] = z4;
        zz[5] = z5;
        zz[6] = z6;
        zz[7] = 0L;
    }

    /**
     * Cuts an element at bits 0, 49, 98 and 147. The first three pieces are masked to 49 bits; the
     * last keeps everything from bit 147 up, which is 46 bits for a reduced element.
     */
    public static void splitLimbs(long[] limbs, long[] zVector)
    {
        long limb0 = limbs[0], limb1 = limbs[1], limb2 = limbs[2], limb3 = limbs[3];
        zVector[0] = (limb0) & 0x1FFFFFFFFFFFFL;
        zVector[1] = (limb0 >>> 49 ^ limb1 << 15) & 0x1FFFFFFFFFFFFL;
        zVector[2] = (limb1 >>> 34 ^ limb2 << 30) & 0x1FFFFFFFFFFFFL;
        zVector[3] = (limb2 >>> 19 ^ limb3 << 45);
    }

    /**
     * Karatsuba-style carry-less multiply on the 49-bit pieces. The piece products, the products
     * of pair sums, and the middle term from f0+f2 and f1+f3 are XORed into 49-bit columns, and
     * reduceLimbs then packs them into an unreduced seven-limb product. Every step XORs into zz,
     * so zz must start as all zeros and have eight entries.
     */
    public static void multiply(long[] x, long[] y, long[] zz)
    {
        long[] f = new long[4], g = new long[4];

        splitLimbs(x, f);
        splitLimbs(y, g);

        // Scratch table shared by every multiplyStep call. H[0] is never written, so it stays zero
        // and stands for the multiple 0·g.
        final long[] H = new long[8];

        multiplyStep(H, f[0], g[0], zz, 0);
        multiplyStep(H, f[1], g[1], zz, 1);
        multiplyStep(H, f[2], g[2], zz, 2);
        multiplyStep(H, f[3], g[3], zz, 3);
        // Runs downward so that each zz[i] is XORed with zz[i-1] before zz[i-1] itself changes.
        for (int i = 5; i > 0; --i)
        {
            zz[i] ^= zz[i - 1];
        }
        multiplyStep(H, f[0] ^ f[1], g[0] ^ g[1], zz, 1);
        multiplyStep(H, f[2] ^ f[3], g[2] ^ g[3], zz, 3);
        // Also runs downward, for the same reason, with a stride of two columns.
        for (int i = 7; i > 1; --i)
        {
            zz[i] ^= zz[i - 2]; 
        }
        long f20 = f[0] ^ f[2], f31 = f[1] ^ f[3], g20 = g[0] ^ g[2], g31 = g[1] ^ g[3];

        multiplyStep(H, f20 ^ f31, g20 ^ g31, zz, 3);
        // w takes the two products of the summed pieces at offsets 0 and 1, and the lines below
        // XOR them into columns 2 to 5.
        long[] w = new long[3];
        multiplyStep(H, f20, g20, w, 0);
        multiplyStep(H, f31, g31, w, 1);
        long w0 = w[0], w1 = w[1], w2 = w[2];
        zz[2] ^= w0; 
        zz[3] ^= w0 ^ w1; 
        zz[4] ^= w1 ^ w2; 
        zz[5] ^= w2; 

        reduceLimbs(zz);

    }

    /**
     * XORs the carry-less product of f and g, up to 98 bits, into zz[zOff] (the low 49 bits) and
     * zz[zOff + 1] (the rest), so zz needs zOff + 2 entries. H needs eight entries; all but H[0]
     * are overwritten, and H[0] must be 0.
     */
    public static void multiplyStep(final long[] H, final long f, final long g, final long[] zz, final int zOff)
    {
        // Carry-less product of f and g, using a table of g's multiples taken 3 bits at a time
        H[1] = g;
        H[2] = H[1] << 1;
        H[3] = H[2] ^ g;
        H[4] = H[2] << 1;
        H[5] = H[4] ^ g;
        H[6] = H[3] << 1;
        H[7] = H[6] ^ g;

        int u = (int)f;
        // Bits 0 to 5 of f are handled here. The loop then takes 15 bits at a time at k = 36, 21
        // and 6, which covers bits 6 to 50.
        long z0 = H[u & 7] ^ (H[(u >>> 3) & 7] << 3);
        long z1 = 0L;
        int k = 36;

        do
        {
            u = (int)(f >>> k);
            long z = H[u & 7];
            z ^= H[(u >>> 3) & 7] << 3;
            z ^= H[(u >>> 6) & 7] << 6;
            z ^= H[(u >>> 9) & 7] << 9;
            // With g under 49 bits, each table entry has at most 51 bits, so the shift by 12 stays
            // within 63 bits and z loses nothing.
            z ^= H[(u >>> 12) & 7] << 12;

            z0 ^= z << k;
            // z >>> -k shifts by 64 - k, which keeps exactly the bits that z << k pushed past bit
            // 63.
            z1 ^= z >>> -k;

            k -= 15;

        } while (k > 0);

        // Splits the up-to-128-bit result at bit 49 so it matches the 49-bit column layout used by
        // multiply.
        zz[zOff] ^= z0 & 0x1FFFFFFFFFFFFL;
        zz[zOff + 1] ^= (z0 >>> 49) ^ (z1 << 15);
    }

    /**
     * Squaring over GF(2) moves bit i to bit 2i. Limbs 0 to 2 are expanded into zz starting at
     * index 0, and the single bit of limb 3, bit 192, lands at bit 384, which is bit 0 of zz[6].
     */
    public static void square(long[] x, long[] zz)
    {
        BitInterleave.expandBits(x, 0, 3, zz, 0);
        zz[6] = x[3] & 1L;
    }

    public static void invert(long[] x, long[] z)
    {
        // Zero has no inverse, so it is rejected before any temporaries are made.
        if (LongArrays.isZero(x))
        {
            throw new IllegalStateException();
        }

        long[] t0 = LongArrays.createTemp();
        long[] t1 = LongArrays.createTemp();

        // Itoh-Tsujii inversion: z = x^(2^193 - 2)
        squareReduce(x, t0);
        // Write e(k) = 2(2^k - 1). t0 runs x^2, then x^6 = e(2), then x^14 = e(3). Each later
        // squareRepeated by n followed by a multiply doubles k: e(6), e(12), e(24), e(48), e(96).
        // The last step writes e(192) = 2^193 - 2 into z.
        squareRepeated(t0, 1, t1);
        multiplyReduce(t0, t1, t0);
        squareRepeated(t1, 1, t1);
        multiplyReduce(t0, t1, t0);
        squareRepeated(t0, 3, t1);
        multiplyReduce(t0, t1, t0);
        squareRepeated(t0, 6, t1);
        multiplyReduce(t0, t1, t0);
        squareRepeated(t0, 12, t1);
        multiplyReduce(t0, t1, t0);
        squareRepeated(t0, 24, t1);
        multiplyReduce(t0, t1, t0);
        squareRepeated(t0, 48, t1);
        multiplyReduce(t0, t1, t0);
        squareRepeated(t0, 96, t1);
        multiplyReduce(t0, t1, z);
    }

    /**
     * tt holds the unreduced product. Keeping multiply and reduce as separate steps is what lets
     * multiplyAdd and squareAdd defer the reduce.
     */
    public static void multiplyReduce(long[] x, long[] y, long[] z)
    {
        long[] tt = LongArrays.create();
        multiply(x, y, tt);
        reduce(tt, z);        
    }

    public static void multiplyAdd(long[] x, long[] y, long[] z)
    {
        long[] tt = LongArrays.create();
        multiply(x, y, tt);
        add7Limbs(z, tt, z);
    }

    /**
     * Folds a seven-limb value of up to 385 bits modulo x^193 + x^15 + 1, where each bit 193 + j
     * becomes bits j and j + 15. For example, bit 384 (bit 0 of xx6) becomes bits 191 and 206,
     * hence xx6 << 63 into z[2] and xx6 << 14 into xx3.
     */
    public static void reduce(long[] xx, long[] z)
    {
        long xx0 = xx[0], xx1 = xx[1], xx2 = xx[2], xx3 = xx[3];
        long xx4 = xx[4], xx5 = xx[5], xx6 = xx[6];

        // The high parts of xx5 and xx6 are folded into xx3 and xx4 first, so that t below
        // includes them and folds them a second time.
        xx4 ^= (xx6 >>> 50);
        xx3 ^= (xx6 >>> 1) ^ (xx6 << 14) ^ (xx5 >>> 50);

        // t is everything from bit 193 up within limb 3; each of its bits folds to its offset and
        // to its offset + 15.
        long t = xx3 >>> 1;

        z[0] = xx0 ^ (xx4 << 63) ^ t ^ (t << 15);
        z[1] = xx1 ^ (xx5 << 63) ^ (xx4 >>> 1) ^ (xx4 << 14) ^ (t >>> 49);
        z[2] = xx2 ^ (xx6 << 63) ^ (xx5 >>> 1) ^ (xx5 << 14) ^ (xx4 >>> 50);
        // Only bit 192 remains in limb 3.
        z[3] = xx3 & 1;
    }

    /**
     * Regroups the spreadBits words of limbs 0 to 2 into v0 to v3, then adds v1 and v3 at shifts
     * of 8 and 97 (97 = 64 + 33), which multiplies them by x^97 + x^8. Since (x^97 + x^8)^2 =
     * x^194 + x^16 = x(x^193 + x^15), that factor squares to x modulo the field polynomial.
     */
    public static void reduceWide(long[] xx, long[] z)
    {
        long u0 = BitInterleave.spreadBits(xx[0]);
        long u1 = BitInterleave.spreadBits(xx[1]);
        long u2 = BitInterleave.spreadBits(xx[2]);

        long v0 = (u0 & 0xFFFFFFFFL) | (u1 << 32);
        long v1 = (u0 >>> 32) | (u1 & 0xFFFFFFFF00000000L);
        // Bit 0 of xx[3] is x^192, whose square root x^96 is bit 32 of the word that starts at bit
        // 64.
        long v2 = (u2 & 0xFFFFFFFFL) ^ (xx[3] << 32);
        long v3 = (u2 >>> 32);

        z[0] = v0 ^ (v1 << 8);
        z[1] = v2 ^ (v3 << 8) ^ (v1 >>> 56) ^ (v1 << 33);
        z[2] = (v1 >>> 31) ^ (v3 >>> 56) ^ (v3 << 33);
        z[3] = v3 >>> 31;
    }

    public static void squareReduce(long[] x, long[] z)
    {
        long[] tt = LongArrays.create();
        square(x, tt);
        reduce(tt, z);
    }

    public static void squareAdd(long[] x, long[] z)
    {
        long[] tt = LongArrays.create();
        square(x, tt);
        add7Limbs(z, tt, z);
    }

    /**
     * Squares count times, reducing after each squaring, so z = x^(2^count). A count below 1 still
     * performs one squaring.
     */
    public static void squareRepeated(long[] x, int count, long[] z)
    {
        long[] tt = LongArrays.create();
        square(x, tt);
        for (;;)
        {
            reduce(tt, z);
            if (--count <= 0)
            {
                break;
            }
            square(z, tt);
        }
    }

    public static int getLowBit(long[] x)
    {
        return (int)x[0] & 1;
    }
}
