/*
 * A checked exception carrying only a detail message, with a fixed serialization version id.
 */
package unnamed;

public class ValidationException extends Exception {

    private static final long serialVersionUID = -8500822088036526862L;

    public ValidationException(String detailMessage) {
        super(detailMessage);
    }

}
