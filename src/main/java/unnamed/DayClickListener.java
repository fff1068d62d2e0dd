package unnamed;

import com.ixrinex.running.function.menstrualcycle.CalendarDay;

/**
 * A tap on a day cell of the menstrual calendar.
 */
public interface DayClickListener {

    void onDayClick(int position, CalendarDay day);
}
