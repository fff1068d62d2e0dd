/*
 * Element of a prime field modulo h for the curve named in the constructor's error text, kept as
 * an int array g. Each arithmetic method allocates a fresh result array, fills it through helper
 * routines and wraps it in a new instance. Existing elements are therefore never changed by these
 * operations. Other elements passed in are cast to zd3, so mixing field types throws
 * ClassCastException.
 */
package unnamed;

import java.math.BigInteger;

public class zd3 extends pr0.b {
    public static final BigInteger h = new BigInteger(1, u91.a("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF"));
    public int[] g;

    public zd3() {
        this.g = ze2.i();
    }

    /**
     * Accepts only values in the range 0 to h minus 1; null, negative or too large input throws
     * IllegalArgumentException.
     */
    public zd3(BigInteger bigInteger) {
        if (bigInteger != null && bigInteger.signum() >= 0 && bigInteger.compareTo(h) < 0) {
            this.g = yd3.d(bigInteger);
            return;
        }
        throw new IllegalArgumentException("x value invalid for SM2P256V1FieldElement");
    }

    /**
     * Keeps the given array by reference, so the caller must not change it afterwards.
     */
    public zd3(int[] g) {
        this.g = g;
    }

    @Override
    public pr0 a(pr0 other) {
        int[] result = ze2.i();
        yd3.a(this.g, ((zd3) other).g, result);
        return new zd3(result);
    }

    @Override
    public pr0 b() {
        int[] result = ze2.i();
        yd3.b(this.g, result);
        return new zd3(result);
    }

    /**
     * Applies the same step that g() uses to the other element, then the same combining step that
     * j() uses with this element. In effect this is this.j(other.g()).
     */
    @Override
    public pr0 d(pr0 other) {
        int[] result = ze2.i();
        yd3.e(((zd3) other).g, result);
        yd3.g(result, this.g, result);
        return new zd3(result);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof zd3)) {
            return false;
        }
        return ze2.n(this.g, ((zd3) obj).g);
    }

    /**
     * Reports the bit length of the modulus h, not of this element's value.
     */
    @Override
    public int f() {
        return h.bitLength();
    }

    @Override
    public pr0 g() {
        int[] result = ze2.i();
        yd3.e(this.g, result);
        return new zd3(result);
    }

    @Override
    public boolean h() {
        return ze2.t(this.g);
    }

    /**
     * Mixes the modulus hash with a hash over the first eight words of g, so equal arrays give
     * equal hashes, in line with equals.
     */
    @Override
    public int hashCode() {
        return h.hashCode() ^ ef.t(this.g, 0, 8);
    }

    @Override
    public boolean i() {
        return ze2.v(this.g);
    }

    @Override
    public pr0 j(pr0 other) {
        int[] result = ze2.i();
        yd3.g(this.g, ((zd3) other).g, result);
        return new zd3(result);
    }

    @Override
    public pr0 m() {
        int[] result = ze2.i();
        yd3.i(this.g, result);
        return new zd3(result);
    }

    // Square root via a fixed chain of squarings and multiplications; null when the input has no root
    @Override
    public pr0 n() {
        // Returns this unchanged when the checks behind i() or h() hold, before the exponentiation
        // chain runs.
        int[] x = this.g;
        if (ze2.v(x) || ze2.t(x)) {
            return this;
        }
        int[] t1 = ze2.i();
        yd3.n(x, t1);
        yd3.g(t1, x, t1);
        int[] t2 = ze2.i();
        yd3.o(t1, 2, t2);
        yd3.g(t2, t1, t2);
        int[] t3 = ze2.i();
        yd3.o(t2, 2, t3);
        yd3.g(t3, t1, t3);
        yd3.o(t3, 6, t1);
        yd3.g(t1, t3, t1);
        int[] t4 = ze2.i();
        yd3.o(t1, 12, t4);
        yd3.g(t4, t1, t4);
        yd3.o(t4, 6, t1);
        yd3.g(t1, t3, t1);
        yd3.n(t1, t3);
        yd3.g(t3, x, t3);
        yd3.o(t3, 31, t4);
        yd3.g(t4, t3, t1);
        yd3.o(t4, 32, t4);
        yd3.g(t4, t1, t4);
        yd3.o(t4, 62, t4);
        yd3.g(t4, t1, t4);
        yd3.o(t4, 4, t4);
        yd3.g(t4, t2, t4);
        yd3.o(t4, 32, t4);
        yd3.g(t4, x, t4);
        yd3.o(t4, 62, t4);
        // Squares the candidate with the same step o() uses and compares the result to x. A
        // mismatch means x has no root, so null is returned instead of a wrong value.
        yd3.n(t4, t2);
        if (ze2.n(x, t2)) {
            return new zd3(t4);
        }
        return null;
    }

    @Override
    public pr0 o() {
        int[] result = ze2.i();
        yd3.n(this.g, result);
        return new zd3(result);
    }

    @Override
    public pr0 r(pr0 other) {
        int[] result = ze2.i();
        yd3.q(this.g, ((zd3) other).g, result);
        return new zd3(result);
    }

    @Override
    public boolean s() {
        return ze2.q(this.g, 0) == 1;
    }

    @Override
    public BigInteger t() {
        return ze2.J(this.g);
    }
}
