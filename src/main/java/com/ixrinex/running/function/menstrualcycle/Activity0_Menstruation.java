/*
 * Shows a month calendar of cycle phases and a label naming the phase of a tapped day. onCreate
 * binds the views, sets the shared calendar to the current month and builds the grid. The arrow
 * buttons move that calendar by one month and rebuild both the month label and the grid, and
 * onResume rebuilds the grid again. refreshCalendar flattens the month into seven weekday headers
 * followed by day cells, each typed by CycleCalculator.getDayType. It then installs a new adapter
 * whose click callback sets the phase label.
 */
package com.ixrinex.running.function.menstrualcycle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ixrinex.bmwear.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ResourceUtils;

public class Activity0_Menstruation extends AppCompatActivity {

    public TextView titleView;
    public ImageButton backButton;
    public Button settingsButton;
    public ImageView prevMonthView;
    public TextView monthLabel;
    public ImageView nextMonthView;
    public TextView periodLabel;
    public GridView calendarGrid;

    /**
     * Holds the month being shown. refreshCalendar moves it to day 1 of that month and leaves it
     * there, so the arrow clicks always step from the first day.
     */
    public Calendar calendar;
    public CalendarDayAdapter calendarAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uf_menstruation_activity0);
        {
            // Lets the layout draw under a transparent status bar. The translucent flag is cleared
            // and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added because setStatusBarColor takes
            // effect only with that flag, while the layout flags extend the content under the bar.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        titleView = (TextView) findViewById(R.id.title);
        backButton = (ImageButton) findViewById(R.id.button_back);
        settingsButton = (Button) findViewById(R.id.settings);
        prevMonthView = (ImageView) findViewById(R.id.prev_month);
        monthLabel = (TextView) findViewById(R.id.current_month);
        nextMonthView = (ImageView) findViewById(R.id.next_month);
        periodLabel = (TextView) findViewById(R.id.period_label);
        calendarGrid = (GridView) findViewById(R.id.calendar_grid);

        calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        updateMonthLabel();
        refreshCalendar();

        // Until a day is tapped, the label shows the menstruation phase in its colour, whatever
        // day it is.
        periodLabel.setText(getString(R.string.menstrual_period_menstruation));
        periodLabel.setTextColor(ContextCompat.getColor(this, R.color.menstrual_period));

        prevMonthView.setOnClickListener(v -> {
            calendar.add(Calendar.MONTH, -1);
            updateMonthLabel();
            refreshCalendar();
        });

        nextMonthView.setOnClickListener(v -> {
            calendar.add(Calendar.MONTH, 1);
            updateMonthLabel();
            refreshCalendar();
        });

        settingsButton.setOnClickListener(v -> {
            startActivity(new Intent(this, Activity1_Menstsetting.class));
        });

        backButton.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Rebuilds the grid on every return to the screen, for instance from the settings screen, so
     * each cell's type is recomputed. On first start this is a second build, right after the one
     * in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshCalendar();
    }

    /**
     * Calendar.MONTH is zero-based, so a stored 2 is shown as 3 and padded to two digits, giving
     * year/03.
     */
    public final void updateMonthLabel() {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthStr = month < 10 ? "0" + month : String.valueOf(month);
        monthLabel.setText(year + "/" + monthStr);
    }

    public final void refreshCalendar() {
        List<CalendarDay> days = new ArrayList<>();

        String[] weekdays =
                new String[] {
                        ResourceUtils.getString(R.string.unit_sun),
                        ResourceUtils.getString(R.string.unit_mon),
                        ResourceUtils.getString(R.string.unit_tue),
                        ResourceUtils.getString(R.string.unit_wed),
                        ResourceUtils.getString(R.string.unit_thu),
                        ResourceUtils.getString(R.string.unit_fri),
                        ResourceUtils.getString(R.string.unit_sat)
                };
        for (String weekday : weekdays) {
            CalendarDay header = new CalendarDay();
            header.setTitle(weekday);
            header.setType(CalendarDay.DayType.HEADER);
            days.add(header);
        }

        // DAY_OF_WEEK numbers Sunday 1 to Saturday 7, so firstDayOfWeek minus one is the number of
        // cells to fill before day 1 under the Sunday-first headers.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        Calendar prevMonth = (Calendar) calendar.clone();
        prevMonth.add(Calendar.MONTH, -1);
        int daysInPrevMonth = prevMonth.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Leading cells count back to the previous month's last day. A month starting on a
        // Wednesday (4) after a 31-day month gives i = 1..3 and days 31 - 4 + i + 1 = 29, 30, 31.
        // These cells are disabled but still typed.
        for (int i = 1; i < firstDayOfWeek; i++) {
            CalendarDay day = new CalendarDay();
            int prevDay = daysInPrevMonth - firstDayOfWeek + i + 1;
            day.setDay(prevDay);
            day.setMonth(prevMonth.get(Calendar.MONTH));
            day.setYear(prevMonth.get(Calendar.YEAR));
            day.setType(
                    CycleCalculator.getDayType(
                            prevMonth.get(Calendar.YEAR),
                            prevMonth.get(Calendar.MONTH),
                            day.getDay()
                    )
            );
            day.setEnabled(false);
            days.add(day);
        }

        for (int i = 1; i <= daysInMonth; i++) {
            CalendarDay day = new CalendarDay();
            day.setDay(i);
            day.setMonth(calendar.get(Calendar.MONTH));
            day.setYear(calendar.get(Calendar.YEAR));
            // The month is passed zero-based, as Calendar stores it.
            day.setType(
                    CycleCalculator.getDayType(
                            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), i)
            );
            day.setEnabled(true);
            days.add(day);
        }

        // totalDays counts date cells without the seven headers, and the trailing fill counts
        // toward 42 cells (six rows of seven), dropping one full row when one would remain. A
        // month starting Saturday with 31 days has 6 + 31 = 37 cells and gets 5 more. One starting
        // Wednesday with 30 days has 33 cells, so 9 is cut to 2 and the grid ends after five rows.
        int totalDays = days.size() - 7;
        Calendar nextMonth = (Calendar) calendar.clone();
        nextMonth.add(Calendar.MONTH, 1);
        int remainingDays = 42 - totalDays;
        if (remainingDays >= 7) {
            remainingDays -= 7;
        }

        for (int i = 1; i <= remainingDays; i++) {
            CalendarDay day = new CalendarDay();
            day.setDay(i);
            day.setMonth(nextMonth.get(Calendar.MONTH));
            day.setYear(nextMonth.get(Calendar.YEAR));
            day.setType(
                    CycleCalculator.getDayType(
                            nextMonth.get(Calendar.YEAR), nextMonth.get(Calendar.MONTH), i)
            );
            day.setEnabled(false);
            days.add(day);
        }

        // A fresh adapter is built on each refresh with the list just made. The callback maps the
        // tapped day's type to the label's text and colour, and any other type falls back to the
        // safe-period text in black.
        calendarAdapter =
                new CalendarDayAdapter(this, days, (position, day) -> {
                    if (day.getType() == CalendarDay.DayType.MENSTRUAL_PERIOD) {
                        periodLabel.setText(getString(R.string.menstrual_period_menstruation));
                        periodLabel.setTextColor(ContextCompat.getColor(this, R.color.menstrual_period));
                    } else if (day.getType() == CalendarDay.DayType.OVULATION_PERIOD) {
                        periodLabel.setText(getString(R.string.menstrual_period_ovulation_period));
                        periodLabel.setTextColor(ContextCompat.getColor(this, R.color.ovulation_period));
                    } else if (day.getType() == CalendarDay.DayType.SAFE_PERIOD) {
                        periodLabel.setText(getString(R.string.menstrual_period_safe_period));
                        periodLabel.setTextColor(ContextCompat.getColor(this, R.color.safe_period));
                    } else {
                        periodLabel.setText(getString(R.string.menstrual_period_safe_period));
                        periodLabel.setTextColor(ContextCompat.getColor(this, R.color.black));
                    }
                });
        calendarGrid.setAdapter(calendarAdapter);
    }
}
