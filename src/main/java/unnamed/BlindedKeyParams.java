/*
 * Runs the key through the supplied blinder once at construction and keeps only the blinded value,
 * passing true upward.
 */
package unnamed;

import java.math.BigInteger;

public class BlindedKeyParams extends AsymmetricParams {

    public final BigInteger blindedValue;

    public BlindedKeyParams(BigInteger key, BlindingFactory blinder) {
        super(true, blinder);
        blindedValue = blinder.blind(key);
    }

    public BigInteger getBlindedValue() {
        return blindedValue;
    }
}
