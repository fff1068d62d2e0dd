/*
 * Declares no members; everything comes from CalendarUtil.
 */
package unnamed;

public class DateUtils extends CalendarUtil {
}
