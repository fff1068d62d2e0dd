/*
 * Unchecked exception that takes a cause, a fixed message, or a message built by
 * StringFormat.format from args, with or without a cause. The cause-only form takes its message
 * from ExceptionMessages.messageOf.
 */
package unnamed;

public class WrappedException extends RuntimeException{
    private static final long serialVersionUID = 4730597402855274362L;

    public WrappedException(Throwable cause) {
        super(ExceptionMessages.messageOf(cause), cause);
    }

    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(String message, Object... args) {
        super(StringFormat.format(message, args));
    }

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrappedException(Throwable cause, String message, Object... args) {
        super(StringFormat.format(message, args), cause);
    }

}
