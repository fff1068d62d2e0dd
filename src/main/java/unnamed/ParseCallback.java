package unnamed;

/**
 * Receives each frame that ReceiveCommandParse has decoded: the command byte and its parsed
 * content (a record, a boxed value, or the raw payload bytes for commands it does not parse).
 */
public interface ParseCallback {
    void onParsed(byte cmd, Object obj);
}
