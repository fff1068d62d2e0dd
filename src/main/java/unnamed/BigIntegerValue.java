/*
 * Wraps a BigInteger as a Numeric of kind 1. Equality and hash code follow the wrapped number, so
 * two wrappers of equal values compare equal.
 */
package unnamed;

import java.math.BigInteger;

public class BigIntegerValue implements Numeric {

    public final BigInteger value;

    public BigIntegerValue(BigInteger value) {
        this.value = value;
    }

    @Override
    public int getKind() {
        return 1;
    }

    @Override
    public BigInteger getValue() {
        return value;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Only another BigIntegerValue can be equal. A different Numeric holding the same number
        // is not.
        if (!(object instanceof BigIntegerValue)) {
            return false;
        }
        BigIntegerValue other = (BigIntegerValue) object;
        return value.equals(other.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

}
