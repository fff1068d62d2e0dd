/*
 * A java.security.Key that also exposes its raw bytes through getKeyData.
 */
package unnamed;

import java.security.Key;

public interface DataKey extends Key {
    byte[] getKeyData();

}
