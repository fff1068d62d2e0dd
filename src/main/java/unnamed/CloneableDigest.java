/*
 * Wraps a MessageDigest and probes once, at construction, whether it can be cloned. copyDigest
 * then returns a clone, which carries any data already fed in, or else a fresh instance of the
 * same algorithm from DigestUtil.
 */
package unnamed;

import java.security.MessageDigest;

public class CloneableDigest {

    public final MessageDigest digest;
    public final boolean cloneable;

    public CloneableDigest(MessageDigest digest) {
        this.digest = digest;
        cloneable = isCloneable(digest);
    }

    /**
     * Clones once and throws the copy away; only whether the exception is raised matters.
     */
    public static boolean isCloneable(MessageDigest digest) {
        try {
            digest.clone();
            return true;
        } catch (CloneNotSupportedException e) {
            return false;
        }
    }

    public static CloneableDigest of(MessageDigest digest) {
        return new CloneableDigest(digest);
    }

    public static CloneableDigest ofAlgorithm(String algorithm) {
        return of(DigestUtil.getDigest(algorithm));
    }

    public MessageDigest copyDigest() {
        if (cloneable) {
            try {
                return (MessageDigest) digest.clone();
            } catch (CloneNotSupportedException e) {
                // falls back to a new instance below
            }
        }
        return DigestUtil.getDigest(digest.getAlgorithm());
    }

}
