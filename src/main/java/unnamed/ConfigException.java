/*
 * Exception that takes a message and an optional cause and passes both straight to BaseException.
 */
package unnamed;

public class ConfigException extends BaseException {
    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
