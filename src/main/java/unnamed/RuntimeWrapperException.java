/*
 * A ReflectionException subtype whose constructors pass their arguments unchanged to the matching
 * superclass constructor, adding no fields or behaviour.
 */
package unnamed;

public class RuntimeWrapperException extends ReflectionException {

    public RuntimeWrapperException(Throwable throwable) {
        super(throwable);
    }

    public RuntimeWrapperException(String message) {
        super(message);
    }

    public RuntimeWrapperException(String format, Object... params) {
        super(format, params);
    }

    public RuntimeWrapperException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public RuntimeWrapperException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace)
    {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    /**
     * Takes the cause first, ahead of the format string and its parameters, unlike the (String,
     * Throwable) form.
     */
    public RuntimeWrapperException(Throwable Throwable, String format, Object... params) {
        super(Throwable, format, params);
    }
}
