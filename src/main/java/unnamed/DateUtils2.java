/*
 * Declares no members; everything comes from CalendarUtil.
 */
package unnamed;

public class DateUtils2 extends CalendarUtil {
}
