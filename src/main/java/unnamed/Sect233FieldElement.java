/*
 * Element of a 233-bit binary field, stored as a LongArray256 long[] with all arithmetic delegated
 * to Binary233Field. Each operation writes into a freshly created array and wraps it, so results
 * never alias their operands. Because the field has characteristic 2, addition and subtraction
 * coincide, negation is the identity, and the minus-product form equals the plus-product form.
 */
package unnamed;

import java.math.BigInteger;

public class Sect233FieldElement extends FieldElement.AbstractBinary {
    /**
     * Limbs of the element, with the low bits in values[0]; equals and hashCode both read these
     * limbs.
     */
    public long[] values;

    public Sect233FieldElement() {
        this.values = LongArray256.create();
    }

    public Sect233FieldElement(BigInteger value) {
        // Accepts only non-negative values of at most 233 bits, so 2^233 − 1 passes while 2^233 is
        // rejected.
        if (value == null || value.signum() < 0 || value.bitLength() > 233) {
            throw new IllegalArgumentException("x value invalid for SecT233FieldElement");
        }
        this.values = Binary233Field.fromBigInteger(value);
    }

    /**
     * Stores the given array itself, so later writes to that array change this element.
     */
    public Sect233FieldElement(long[] values) {
        this.values = values;
    }

    @Override
    public FieldElement add(FieldElement other) {
        long[] z = LongArray256.create();
        Binary233Field.add(this.values, ((Sect233FieldElement) other).values, z);
        return new Sect233FieldElement(z);
    }

    @Override
    public FieldElement addOne() {
        long[] z = LongArray256.create();
        Binary233Field.addOne(this.values, z);
        return new Sect233FieldElement(z);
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
        if (!(obj instanceof Sect233FieldElement)) {
            return false;
        }
        return LongArray256.equal(this.values, ((Sect233FieldElement) obj).values);
    }

    @Override
    public int getFieldSize() {
        return 233;
    }

    @Override
    public FieldElement invert() {
        long[] z = LongArray256.create();
        Binary233Field.invert(this.values, z);
        return new Sect233FieldElement(z);
    }

    @Override
    public boolean isOne() {
        return LongArray256.isOne(this.values);
    }

    public int hashCode() {
        // Hashes the first four limbs, the same data equals compares.
        return ArraysUtil.hashCode(this.values, 0, 4) ^ 2330074;
    }

    @Override
    public boolean isZero() {
        return LongArray256.isZero(this.values);
    }

    @Override
    public FieldElement multiply(FieldElement other) {
        long[] z = LongArray256.create();
        Binary233Field.multiply(this.values, ((Sect233FieldElement) other).values, z);
        return new Sect233FieldElement(z);
    }

    @Override
    public FieldElement multiplyMinusProduct(FieldElement b, FieldElement x, FieldElement y) {
        // Subtraction equals addition here, so a·b − x·y is a·b + x·y.
        return multiplyPlusProduct(b, x, y);
    }

    @Override
    public FieldElement multiplyPlusProduct(FieldElement b, FieldElement x, FieldElement y) {
        long[] aValues = this.values;
        long[] bValues = ((Sect233FieldElement) b).values;
        long[] xValues = ((Sect233FieldElement) x).values;
        long[] yValues = ((Sect233FieldElement) y).values;
        // Both products are added unreduced into a double-width buffer and reduced once, which
        // takes one reduction where multiplying and then adding would take two.
        long[] tt = LongArray256.createExt();
        Binary233Field.multiplyAddToExt(aValues, bValues, tt);
        Binary233Field.multiplyAddToExt(xValues, yValues, tt);
        long[] z = LongArray256.create();
        Binary233Field.reduce(tt, z);
        return new Sect233FieldElement(z);
    }

    @Override
    public FieldElement negate() {
        return this;
    }

    @Override
    public FieldElement sqrt() {
        long[] z = LongArray256.create();
        Binary233Field.sqrt(this.values, z);
        return new Sect233FieldElement(z);
    }

    @Override
    public FieldElement square() {
        long[] z = LongArray256.create();
        Binary233Field.square(this.values, z);
        return new Sect233FieldElement(z);
    }

    @Override
    public FieldElement squarePlusProduct(FieldElement x, FieldElement y) {
        long[] aValues = this.values;
        long[] xValues = ((Sect233FieldElement) x).values;
        long[] yValues = ((Sect233FieldElement) y).values;
        long[] tt = LongArray256.createExt();
        // The same single-reduction scheme computes a² + x·y.
        Binary233Field.squareAddToExt(aValues, tt);
        Binary233Field.multiplyAddToExt(xValues, yValues, tt);
        long[] z = LongArray256.create();
        Binary233Field.reduce(tt, z);
        return new Sect233FieldElement(z);
    }

    @Override
    public FieldElement squarePow(int pow) {
        // A count of zero or less returns this element unchanged; otherwise the element is squared
        // pow times.
        if (pow < 1) {
            return this;
        }
        long[] z = LongArray256.create();
        Binary233Field.squareN(this.values, pow, z);
        return new Sect233FieldElement(z);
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
        return LongArray256.toBigInteger(this.values);
    }

    @Override
    public FieldElement halfTrace() {
        long[] z = LongArray256.create();
        Binary233Field.halfTrace(this.values, z);
        return new Sect233FieldElement(z);
    }

    @Override
    public boolean hasFastTrace() {
        return true;
    }

    @Override
    public int trace() {
        return Binary233Field.trace(this.values);
    }
}
