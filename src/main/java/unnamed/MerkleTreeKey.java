package unnamed;

import java.security.PrivateKey;

/**
 * Merkle tree signature private key.
 */
public interface MerkleTreeKey
    extends PrivateKey
{
    /**
     * Return the height of the tree for this key.
     *
     * @return tree height.
     */
    int getHeight();

    /**
     * Return the number of layers of the key.
     *
     * @return number of layers.
     */
    int getLayers();

    /**
     * Return the digest of the tree.
     *
     * @return tree digest.
     */
    public String getTreeDigest();

    /**
     * Return the index of the key.
     *
     * @return current key index.
     */
    long getIndex();

    /**
     * Return the number of usages remaining on the key.
     *
     * @return number of remaining usages.
     */
    public long getUsagesRemaining();

    /**
     * Returns another MerkleTreeKey derived from this key at startingIndex. How many usages it
     * covers is left to the implementation.
     */
    MerkleTreeKey extractKeyShard(int startingIndex);
}
