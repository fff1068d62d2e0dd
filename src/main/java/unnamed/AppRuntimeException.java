/*
 * Unchecked exception with constructors for a message, a cause, both, or neither, each passed
 * unchanged to RuntimeException.
 */
package unnamed;

public class AppRuntimeException extends RuntimeException {

    private static final long serialVersionUID = -2243843843843438438L;

    public AppRuntimeException(String message) {
        super(message);
    }

    public AppRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public AppRuntimeException() {
        super();
    }

    public AppRuntimeException(Throwable cause) {
        super(cause);
    }

}
