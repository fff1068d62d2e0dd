/*
 * Empty marker type implementing KeySpec, adding no fields or methods.
 */
package unnamed;

import java.security.spec.KeySpec;

public class RawKeySpec implements KeySpec {
}
