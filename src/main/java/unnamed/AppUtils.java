/*
 * Adds nothing to ResourceUtils; its static helpers are reachable under this name.
 */
package unnamed;

public class AppUtils extends ResourceUtils {
}
