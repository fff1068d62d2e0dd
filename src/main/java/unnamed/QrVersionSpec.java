/*
 * Holds four fixed parameter sets, each made of six integers and an AlgorithmId in public final
 * fields. They are looked up by keys 1 to 4 through BY_KEY, and getType returns the key under
 * another name.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class QrVersionSpec {

    public static final QrVersionSpec MODE_1 = new QrVersionSpec(1, 32, 1,  265, 7,  8_516, AlgorithmIds.DEFAULT);
    public static final QrVersionSpec MODE_2 = new QrVersionSpec(2, 32, 2, 133, 6, 4_292, AlgorithmIds.DEFAULT);
    public static final QrVersionSpec MODE_3 = new QrVersionSpec(3, 32, 4,  67, 4,  2180, AlgorithmIds.DEFAULT);
    public static final QrVersionSpec MODE_4 = new QrVersionSpec(4, 32, 8,  34, 0,  1124, AlgorithmIds.DEFAULT);

    /**
     * Must stay below the MODE_ constants: static fields initialise in order, so moving it above
     * them would pass null to getKey and throw. Keys are boxed to Integer here.
     */
    public static final Map<Object, QrVersionSpec> BY_KEY = new HashMap<Object, QrVersionSpec>() {{
        put(getKey(MODE_1), MODE_1);
        put(getKey(MODE_2), MODE_2);
        put(getKey(MODE_3), MODE_3);
        put(getKey(MODE_4), MODE_4);
    }};

    public final int key;
    public final int blockSize;
    public final int blockCount;
    public final int dataCodewords;
    public final int ecCodewords;
    public final int capacity;
    public final AlgorithmId algorithm;

    public QrVersionSpec(int key,
                          int blockSize,
                          int blockCount,
                          int dataCodewords,
                          int ecCodewords,
                          int capacity,
                          AlgorithmId algorithm) {
        this.key = key;
        this.blockSize = blockSize;
        this.blockCount = blockCount;
        this.dataCodewords = dataCodewords;
        this.ecCodewords = ecCodewords;
        this.capacity = capacity;
        this.algorithm = algorithm;
    }

    public static int getKey(QrVersionSpec spec) {
        return spec.key;
    }

    /**
     * The int argument is boxed to Integer, matching the stored keys: forKey(2) returns MODE_2,
     * and any key other than 1 to 4 returns null.
     */
    public static QrVersionSpec forKey(int key) {
        return BY_KEY.get(key);
    }

    public AlgorithmId getAlgorithm() {
        return algorithm;
    }

    public int getEcCodewords() {
        return ecCodewords;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public int getDataCodewords() {
        return dataCodewords;
    }

    public int getBlockCount() {
        return blockCount;
    }

    public int getType() {
        return key;
    }
}
