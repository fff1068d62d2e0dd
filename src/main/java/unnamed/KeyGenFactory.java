/*
 * Builds tree private keys and tree signatures. create checks the root seed and sizes the key.
 * Signing runs a one-time signature over a SigningContext's message hash and randomizer, then
 * wraps it with the key index and authentication path.
 */
package unnamed;

public class KeyGenFactory {
    public static TreePrivateKey create(TreeParameters parameters, OtsParameters treeDigest, int keyLength, byte[] masterSeed, byte[] rootSeed)
            throws IllegalArgumentException {
        if (rootSeed == null || rootSeed.length < parameters.getSeedLength()) {
            throw new IllegalArgumentException("root seed is less than " + parameters.getSeedLength());
        }

       // maxSig is 2 to the power of the tree height; a height of 10 gives 1 << 10 = 1024.
       final int maxSig = (1 << parameters.getHeight());
        return new TreePrivateKey(
                parameters,
                treeDigest,
                keyLength,
                masterSeed,
                maxSig,
                rootSeed);
    }

    public static TreeSignature generate(SigningContext builder) {
        final OtsSignature rootAuthPath = OtsSigner.sign(
            builder.getOtsKey(),
            builder.getMessageHash(),
            builder.getRandomizer()
        );
        return new TreeSignature(
            builder.getOtsKey().getIndex(),
            rootAuthPath,
            builder.getTreeParameters(),
            builder.getAuthPath()
        );
    }

    /**
     * The whole rootSeed is fed into the context before generate reads the message hash from it.
     */
    public static TreeSignature generateFromSeed(TreePrivateKey keyGen, byte[] rootSeed) {
        var builder = keyGen.createContext();
        builder.update(rootSeed, 0, rootSeed.length);
        return generate(builder);
    }
}
