/*
 * Checks that WeekDateUtil's week start and end and DateUtils2's week number agree for every day
 * of one Monday-to-Sunday week, and that the following Monday's week number is one higher.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DayKeysTest {

    @Test
    public void everyDayOfAWeekIsStoredUnderTheWeekItsChartAsksFor() {
        // 2024-06-10 is a Monday; the Sunday 2024-06-16 still belongs to its week.
        int week = DateUtils2.getWeekOfYear(WeekDateUtil.getWeekStart("2024-06-12"));
        // Covers 10 to 16 June. Locale.ENGLISH keeps the zero-padded digits ASCII, for example
        // "2024-06-09" style keys such as "2024-06-10".
        for (int day = 10; day <= 16; day++) {
            String key = String.format(Locale.ENGLISH, "2024-06-%02d", day);
            assertEquals("2024-06-10", WeekDateUtil.getWeekStart(key));
            assertEquals("2024-06-16", WeekDateUtil.getWeekEnd(key));
            assertEquals(week, DateUtils2.getWeek(key));
        }
        // 2024-06-17 is the next Monday, so it must fall in the following week number.
        assertEquals(week + 1, DateUtils2.getWeek("2024-06-17"));
    }
}
