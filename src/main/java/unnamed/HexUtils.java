package unnamed;

/**
 * Hex text of bytes for logs.
 */
public final class HexUtils {

    /**
     * Two uppercase digits per byte, no separators: {0x0A, -1} gives "0AFF".
     */
    public static String toHexString(byte[] data) {
        return ByteUtils.toHexString(data);
    }
}
