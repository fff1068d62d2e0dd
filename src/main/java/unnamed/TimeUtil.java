package unnamed;

/**
 * Declares no members, so it behaves exactly like CalendarUtil.
 */
public class TimeUtil extends CalendarUtil {
}
