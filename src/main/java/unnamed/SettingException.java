/*
 * AppException subtype that only passes a message, and optionally a cause, to its superclass.
 */
package unnamed;

public class SettingException extends AppException {

    public SettingException(String message) {
        super(message);
    }

    public SettingException(String message, Throwable cause) {
        super(message, cause);
    }
}
