/*
 * Holds a shared factory that ignores its arguments and returns a new random UUID string on each
 * call.
 */
package unnamed;

import java.util.UUID;

public class UuidUtils {

    public static ValueFactory<String> uuidGenerator = new ValueFactory<String>() {
        @Override
        public String create(Object... args) {
            return UUID.randomUUID().toString();
        }
    };
}
