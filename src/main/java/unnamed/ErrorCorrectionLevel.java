/*
 * Four error correction levels, each carrying a two-bit code; forBits turns a code back into its
 * level.
 */
package unnamed;

/**
 * This enum encapsulates the four error correction levels.
 */
public enum ErrorCorrectionLevel {

    L(0x01),
    M(0x00),
    Q(0x03),
    H(0x02);

    private final int bits;
    /**
     * Ordered so that each level sits at the index equal to its bits (M 0, L 1, H 2, Q 3), so
     * forBits(x.getBits()) returns x; codes outside 0 to 3 throw.
     */
    public static final ErrorCorrectionLevel[] VALUES_BY_BITS = new ErrorCorrectionLevel[]{
            M, L, H, Q
    };

    ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }

    public int getBits() {
        return bits;
    }

    public static ErrorCorrectionLevel forBits(int bits) {
        if (bits < 0 || bits >= VALUES_BY_BITS.length) {
            throw new IllegalArgumentException();
        }
        return VALUES_BY_BITS[bits];
    }
}
