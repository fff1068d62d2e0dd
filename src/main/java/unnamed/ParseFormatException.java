/*
 * Checked exception that carries only a message string.
 */
package unnamed;

public final class ParseFormatException extends Exception {
    public ParseFormatException(String message) {
        super(message);
    }
}
