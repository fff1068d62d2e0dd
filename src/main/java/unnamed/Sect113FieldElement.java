/*
 * Element of a 113-bit binary field, stored as a LongArray128 long[] with all arithmetic delegated
 * to Binary113Field. Each operation writes into a freshly created array and wraps it, so results
 * never alias their operands. Because the field has characteristic 2, addition and subtraction
 * coincide, negation is the identity, and the minus-product form equals the plus-product form.
 */
package unnamed;

import java.math.BigInteger;

public class Sect113FieldElement extends FieldElement.AbstractBinary {
    /**
     * Limbs of the element, with the low bits in values[0]; equals and hashCode both read these
     * limbs.
     */
    public long[] values;

    public Sect113FieldElement() {
        this.values = LongArray128.create();
    }

    public Sect113FieldElement(BigInteger value) {
        // Accepts only non-negative values of at most 113 bits, so 2^113 − 1 passes while 2^113 is
        // rejected.
        if (value == null || value.signum() < 0 || value.bitLength() > 113) {
            throw new IllegalArgumentException("x value invalid for SecT113FieldElement");
        }
        this.values = Binary113Field.fromBigInteger(value);
    }

    /**
     * Stores the given array itself, so later writes to that array change this element.
     */
    public Sect113FieldElement(long[] values) {
        this.values = values;
    }

    @Override
    public FieldElement add(FieldElement other) {
        long[] z = LongArray128.create();
        Binary113Field.add(this.values, ((Sect113FieldElement) other).values, z);
        return new Sect113FieldElement(z);
    }

    @Override
    public FieldElement addOne() {
        long[] z = LongArray128.create();
        Binary113Field.addOne(this.values, z);
        return new Sect113FieldElement(z);
    }

    @Override
    public FieldElement divide(FieldElement other) {
        // Division is multiplication by the inverse of other.
        return multiply(other.invert());
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Sect113FieldElement)) {
            return false;
        }
        return LongArray128.equal(this.values, ((Sect113FieldElement) obj).values);
    }

    @Override
    public int getFieldSize() {
        return 113;
    }

    @Override
    public FieldElement invert() {
        long[] z = LongArray128.create();
        Binary113Field.invert(this.values, z);
        return new Sect113FieldElement(z);
    }

    @Override
    public boolean isOne() {
        return LongArray128.isOne(this.values);
    }

    public int hashCode() {
        // Hashes the first two limbs, the same data equals compares.
        return ArraysUtil.hashCode(this.values, 0, 2) ^ 113009;
    }

    @Override
    public boolean isZero() {
        return LongArray128.isZero(this.values);
    }

    @Override
    public FieldElement multiply(FieldElement other) {
        long[] z = LongArray128.create();
        Binary113Field.multiply(this.values, ((Sect113FieldElement) other).values, z);
        return new Sect113FieldElement(z);
    }

    @Override
    public FieldElement multiplyMinusProduct(FieldElement b, FieldElement x, FieldElement y) {
        // Subtraction equals addition here, so a·b − x·y is a·b + x·y.
        return multiplyPlusProduct(b, x, y);
    }

    @Override
    public FieldElement multiplyPlusProduct(FieldElement b, FieldElement x, FieldElement y) {
        long[] aValues = this.values;
        long[] bValues = ((Sect113FieldElement) b).values;
        long[] xValues = ((Sect113FieldElement) x).values;
        long[] yValues = ((Sect113FieldElement) y).values;
        // Both products are added unreduced into a double-width buffer and reduced once, which
        // takes one reduction where multiplying and then adding would take two.
        long[] tt = LongArray128.createExt();
        Binary113Field.multiplyAddToExt(aValues, bValues, tt);
        Binary113Field.multiplyAddToExt(xValues, yValues, tt);
        long[] z = LongArray128.create();
        Binary113Field.reduce(tt, z);
        return new Sect113FieldElement(z);
    }

    @Override
    public FieldElement negate() {
        return this;
    }

    @Override
    public FieldElement sqrt() {
        long[] z = LongArray128.create();
        Binary113Field.sqrt(this.values, z);
        return new Sect113FieldElement(z);
    }

    @Override
    public FieldElement square() {
        long[] z = LongArray128.create();
        Binary113Field.square(this.values, z);
        return new Sect113FieldElement(z);
    }

    @Override
    public FieldElement squarePlusProduct(FieldElement x, FieldElement y) {
        long[] aValues = this.values;
        long[] xValues = ((Sect113FieldElement) x).values;
        long[] yValues = ((Sect113FieldElement) y).values;
        long[] tt = LongArray128.createExt();
        // The same single-reduction scheme computes a² + x·y.
        Binary113Field.squareAddToExt(aValues, tt);
        Binary113Field.multiplyAddToExt(xValues, yValues, tt);
        long[] z = LongArray128.create();
        Binary113Field.reduce(tt, z);
        return new Sect113FieldElement(z);
    }

    @Override
    public FieldElement squarePow(int pow) {
        // A count of zero or less returns this element unchanged; otherwise the element is squared
        // pow times.
        if (pow < 1) {
            return this;
        }
        long[] z = LongArray128.create();
        Binary113Field.squareN(this.values, pow, z);
        return new Sect113FieldElement(z);
    }

    @Override
    public FieldElement subtract(FieldElement other) {
        // In characteristic 2, a − b = a + b.
        return add(other);
    }

    @Override
    public boolean testBitZero() {
        // Reads the lowest bit of the first limb.
        return (this.values[0] & 1) != 0;
    }

    @Override
    public BigInteger toBigInteger() {
        return LongArray128.toBigInteger(this.values);
    }

    @Override
    public FieldElement halfTrace() {
        long[] z = LongArray128.create();
        Binary113Field.halfTrace(this.values, z);
        return new Sect113FieldElement(z);
    }

    @Override
    public boolean hasFastTrace() {
        return true;
    }

    @Override
    public int trace() {
        return Binary113Field.trace(this.values);
    }
}
