package unnamed;

/**
 * Specialised parameter class for passing around key material.
 */
public final class KeyWrapper extends KeyMaterial {
    public int securityCategory;
    public byte[] keyBytes;

    /**
     * Base constructor.
     *
     * @param securityCategory security category the key relates to (see {@link SecurityCategories}).
     * @param keyBytes         byte array containing the key.
     */
    public KeyWrapper(int securityCategory, byte[] keyBytes) {
        super(true);

        // The key length must equal the size for its security category; any other length throws
        // IllegalArgumentException.
        if (keyBytes.length != SecurityCategories.getKeySize(securityCategory)) {
            throw new IllegalArgumentException("invalid key size for security category");
        }

        this.securityCategory = securityCategory;
        this.keyBytes = ArrayUtils.copyOf(keyBytes);
    }

    public byte[] getKey() {
        return ArrayUtils.copyOf(keyBytes);
    }

    public int getSecurityCategory() {
        return securityCategory;
    }
}
