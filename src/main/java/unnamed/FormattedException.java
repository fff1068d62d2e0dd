/*
 * Unchecked exception whose message is given directly, built from a format string and arguments by
 * StringFormat, or derived from a cause by ExceptionMessages.
 */
package unnamed;

/**
 * 
 * 格式化异常
 */
public class FormattedException extends RuntimeException {

    private static final long serialVersionUID = 8247610319171014183L;
    
    public FormattedException(Throwable cause) {
        super(ExceptionMessages.messageOf(cause), cause);
    }

    /**
     * @param cause 异常
     * @return boolean 是否为指定类型
     */
    public boolean causeInstanceOf(Class<? extends Throwable> cause) {
        // Tests the wrapped cause, not this exception; returns false when the class is null or
        // there is no cause.
        return cause != null && cause.isInstance(getCause());
    }

    public FormattedException(String message) {
        super(message);
    }

    public FormattedException(String messageFormat, Object... args) {
        super(StringFormat.format(messageFormat, args));
    }

    public FormattedException(String message, Throwable cause) {
        super(message, cause);
    }

    public FormattedException(Throwable cause, String messageFormat,
            Object... args) {
        super(StringFormat.format(messageFormat, args), cause);
    }
}
