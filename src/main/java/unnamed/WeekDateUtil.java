/*
 * A subclass of CalendarUtil that declares no members of its own.
 */
package unnamed;

public class WeekDateUtil extends CalendarUtil {
}
