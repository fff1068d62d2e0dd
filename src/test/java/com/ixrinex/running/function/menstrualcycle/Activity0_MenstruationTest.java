/*
 * Opens the cycle calendar with a stored cycle whose last period ended today. It checks that
 * today's cell is marked as a menstrual day and that tapping it writes that phase into the period
 * label.
 */
package com.ixrinex.running.function.menstrualcycle;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.ObjectBoxTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Calendar;

import unnamed.SettingsStore;

@RunWith(ObjectBoxTestRunner.class)
public class Activity0_MenstruationTest {

    @Test
    public void theMonthShowsTheStoredCycleAndATappedDayNamesItsPhase() {
        // A five-day period in a 28-day cycle is stored, with today as the last end date.
        Calendar today = Calendar.getInstance();
        SettingsStore settings = SettingsStore.getInstance();
        settings.setMensLength(5);
        settings.setMensCycle(28);
        settings.setMensLastEndDateY(today.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so 1 is added to store the month in the 1 to 12 range.
        settings.setMensLastEndDateM(today.get(Calendar.MONTH) + 1);
        settings.setMensLastEndDateD(today.get(Calendar.DAY_OF_MONTH));

        Activity0_Menstruation screen = Robolectric.buildActivity(Activity0_Menstruation.class).setup().get();
        CalendarDayAdapter grid = screen.calendarAdapter;
        int todayCell = -1;
        // Only enabled cells are matched, so a disabled cell with the same day number is skipped;
        // if no cell matches, todayCell stays -1 and getItem fails.
        for (int i = 0; i < grid.getCount(); i++) {
            CalendarDay day = (CalendarDay) grid.getItem(i);
            if (day.isEnabled() && day.getDay() == today.get(Calendar.DAY_OF_MONTH)) {
                todayCell = i;
            }
        }
        CalendarDay day = (CalendarDay) grid.getItem(todayCell);
        assertEquals(CalendarDay.DayType.MENSTRUAL_PERIOD, day.getType());

        // The label is cleared first, so the final assertion can only pass on text written by the
        // click.
        screen.periodLabel.setText("");
        // Builds the cell's view from the adapter, because the click handler is attached to its
        // day_text child.
        View cell = grid.getView(todayCell, null, screen.calendarGrid);
        cell.findViewById(R.id.day_text).performClick();
        assertEquals(screen.getString(R.string.menstrual_period_menstruation), ((TextView) screen.periodLabel).getText().toString());
    }
}
