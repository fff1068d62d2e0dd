package unnamed;

/**
 * 格式化多变量的运行时异常
 * 
 */
public class FormattedRuntimeException extends RuntimeException {

    /** 序列化版本号 */
    private static final long serialVersionUID = -8096998667745023423L;

    /**
     * 从一个已有的异常中获取消息并创建异常
     * 
     * @param cause
     *            原始异常
     */
    public FormattedRuntimeException(Throwable cause) {
        super(ExceptionMessages.format(cause), cause);
    }

    /**
     * 构造
     * 
     * @param message
     *            消息
     */
    public FormattedRuntimeException(String message) {
        super(message);
    }

    /**
     * 构造
     * 
     * @param message
     *            异常信息
     * @param params
     *            消息是包含{} 的模板，其中{}将逐次被params所替代
     */
    public FormattedRuntimeException(String message, Object... params) {
        // A single Throwable after the message selects the (String, Throwable) constructor, not
        // this varargs one.
        super(StringFormat.format(message, params));
    }

    /**
     * 构造
     * 
     * @param message
     *            异常信息
     * @param cause
     *            根异常
     */
    public FormattedRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 构造
     * 
     * @param cause
     *            根异常
     * @param message
     *            异常信息
     * @param params
     *            消息是包含{} 的模板，其中{}将逐次被params所替代
     */
    public FormattedRuntimeException(Throwable cause, String message, Object... params) {
        // The cause comes first so this does not clash with (String, Object...).
        super(StringFormat.format(message, params), cause);
    }
}
