/*
 * Element of the Curve25519 prime field, held as a limb array that hashCode covers at indices 0 to
 * 7. Each arithmetic method allocates a new result array, passes it as the output of the matching
 * Field25519 routine with this element's limbs as input, and wraps it in a new element. Methods
 * taking another element cast it to Fp25519Element, so any other FieldElement type throws
 * ClassCastException.
 */
package unnamed;

import java.math.BigInteger;

/**
 * 表示 Curve25519 素数域的一个元素。
 */
public class Fp25519Element extends FieldElement.Fp {

  /**
   * The field prime as a BigInteger, used for the constructor's range check, getFieldSize and
   * hashCode.
   */
  public static final BigInteger modulus = Uint256.toBigInteger(Field25519.PRIME);

  /**
   * Constant in limb form that sqrt multiplies into its first candidate when that candidate's
   * square is not x.
   */
  public static final int[] sqrtMinusOne = new int[]{0x4a0ea0b0, 0xc4ee1b27, 0xad2fe478, 0x2f431806, 0x3dfbd7a7, 0x2b4d0099,
    0x4fc1df0b, 0x2b832480};

  public int[] limbs;

  public Fp25519Element() {
    this.limbs = Uint256.create();
  }

  /**
   * Rejects null, negative values and values at or above the prime, so an element built from a
   * BigInteger starts reduced.
   */
  public Fp25519Element(BigInteger x) {
    if (x == null || x.signum() < 0 || x.compareTo(modulus) >= 0) {
      throw new IllegalArgumentException("x value invalid for Curve25519FieldElement");
    }
    this.limbs = Field25519.fromBigInteger(x);
  }

  /**
   * Stores the array itself rather than a copy, so later writes to it by the caller change this
   * element.
   */
  public Fp25519Element(int[] limbs) {
    this.limbs = limbs;
  }

  @Override
  public FieldElement add(FieldElement b) {
    int[] r = Uint256.create();
    int[] blimbs = ((Fp25519Element) b).limbs;
    Field25519.add(this.limbs, blimbs, r);
    return new Fp25519Element(r);
  }

  @Override
  public FieldElement negate() {
    int[] r = Uint256.create();
    Field25519.negate(this.limbs, r);
    return new Fp25519Element(r);
  }

  @Override
  public FieldElement divide(FieldElement b) {
    int[] r = Uint256.create();
    int[] bLimbs = ((Fp25519Element) b).limbs;
    // Division is the inverse of b times this; r serves as both input and output of the multiply.
    Field25519.invert(bLimbs, r);
    Field25519.multiply(r, this.limbs, r);
    return new Fp25519Element(r);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }

    if (!(other instanceof Fp25519Element)) {
      return false;
    }

    Fp25519Element o = (Fp25519Element) other;
    return Uint256.areEqual(this.limbs, o.limbs);
  }

  @Override
  public int getFieldSize() {
    return modulus.bitLength();
  }

  @Override
  public FieldElement invert() {
    int[] r = Uint256.create();
    Field25519.invert(this.limbs, r);
    return new Fp25519Element(r);
  }

  @Override
  public boolean isZero() {
    return Uint256.isZero(this.limbs);
  }

  @Override
  public int hashCode() {
    // Mixes the prime's hash with the hash of the limbs, so elements with equal limbs, which
    // equals treats as equal, hash alike.
    return modulus.hashCode() ^ ArrayUtils.hashRange(limbs, 0, 8);
  }

  @Override
  public boolean isOne() {
    return Uint256.isOne(this.limbs);
  }

  @Override
  public FieldElement multiply(FieldElement b) {
    int[] r = Uint256.create();
    int[] blimbs = ((Fp25519Element) b).limbs;
    Field25519.multiply(this.limbs, blimbs, r);
    return new Fp25519Element(r);
  }

  @Override
  public FieldElement twice() {
    int[] r = Uint256.create();
    Field25519.twice(this.limbs, r);
    return new Fp25519Element(r);
  }

  @Override
  public FieldElement sqrt() {
    int[] x = this.limbs;
    // Zero and one are their own square roots and are returned as is.
    if (Uint256.isOne(x) || Uint256.isZero(x)) {
      return this;
    }

    // three work buffers, reused along the exponentiation chain
    int[] t1 = Uint256.create();
    Field25519.square(x, t1);
    Field25519.multiply(t1, x, t1);
    Field25519.square(t1, t1);
    Field25519.multiply(t1, x, t1);

    int[] t2 = Uint256.create();
    Field25519.square(t1, t2);
    Field25519.multiply(t2, x, t2);

    int[] t3 = Uint256.create();
    Field25519.squareN(t2, 3, t3);
    Field25519.multiply(t3, t1, t3);

    Field25519.squareN(t3, 4, t1);
    Field25519.multiply(t1, t2, t1);

    Field25519.squareN(t1, 4, t3);
    Field25519.multiply(t3, t2, t3);

    Field25519.squareN(t3, 15, t2);
    Field25519.multiply(t2, t3, t2);

    Field25519.squareN(t2, 30, t3);
    Field25519.multiply(t3, t2, t3);

    Field25519.squareN(t3, 60, t2);
    Field25519.multiply(t2, t3, t2);

    Field25519.squareN(t2, 11, t3);
    Field25519.multiply(t3, t1, t3);

    Field25519.squareN(t3, 120, t1);
    Field25519.multiply(t1, t2, t1);

    // The last squaring leaves the candidate root in t1; squaring it once more puts its square in
    // t2 for the check.
    Field25519.square(t1, t1);
    Field25519.square(t1, t2);

    // A candidate whose square matches x is a root.
    if (Uint256.areEqual(x, t2)) {
      return new Fp25519Element(t1);
    }

    // Otherwise the candidate times sqrtMinusOne is tried; if its square still differs from x,
    // null reports that x has no root.
    Field25519.multiply(t1, sqrtMinusOne, t1);

    Field25519.square(t1, t2);
    if (Uint256.areEqual(x, t2)) {
      return new Fp25519Element(t1);
    }
    return null;
  }

  @Override
  public FieldElement square() {
    int[] t = Uint256.create();
    Field25519.square(limbs, t);
    return new Fp25519Element(t);
  }

  @Override
  public FieldElement subtract(FieldElement b) {
    int[] t = Uint256.create();
    Field25519.subtract(this.limbs, ((Fp25519Element) b).limbs, t);
    return new Fp25519Element(t);
  }

  @Override
  public boolean isOdd() {
    // Bit 0 of the limbs gives the parity of the stored value.
    return Uint256.getBit(limbs, 0) == 1;
  }

  @Override
  public BigInteger toBigInteger() {
    return Uint256.toBigInteger(limbs);
  }


}
