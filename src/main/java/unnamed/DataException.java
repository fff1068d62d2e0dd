/*
 * Subtype of AppException whose constructors pass the message and cause straight to it.
 */
package unnamed;

public class DataException extends AppException {

    public DataException() {
    }

    public DataException(String message) {
        super(message);
    }

    public DataException(String message, Throwable cause) {
        super(message, cause);
    }
}
