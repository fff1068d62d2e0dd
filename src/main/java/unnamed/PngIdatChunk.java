/*
 * Holds the PNG IDAT chunk type code, computed by BaseChunk.typeCode from the four-letter name.
 */
package unnamed;

public class PngIdatChunk extends BaseChunk {
    public static final int chunkTypeIdat = BaseChunk.typeCode("IDAT");
}
