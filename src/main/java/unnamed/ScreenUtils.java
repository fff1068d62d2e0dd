/*
 * Exposes DensityUtils under another name and adds no members of its own.
 */
package unnamed;

public class ScreenUtils extends DensityUtils {
}
