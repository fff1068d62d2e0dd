/*
 * Binds a list of CalendarDay items to grid cells, drawing header cells as plain text and date
 * cells as coloured shapes. getView reuses one DayViewHolder per recycled view and calls
 * applyDayStyle with the cell's type, whether it matches the selected date, and whether it is
 * today. Clicking a date cell records its day, month and year as the selection, redraws the grid
 * so the highlight moves, and then notifies the DayClickListener.
 */
package com.ixrinex.running.function.menstrualcycle;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixrinex.bmwear.R;

import java.util.List;

import unnamed.DayClickListener;

public class CalendarDayAdapter extends BaseAdapter {
    public Context context;
    public List<CalendarDay> days;
    /**
     * -1 means nothing is selected. All three parts must match, so the same day number in a
     * different month is not highlighted.
     */
    public int selectedDay = -1;
    public int selectedMonth = -1;
    public int selectedYear = -1;
    public DayClickListener listener;


    public CalendarDayAdapter(Context context, List<CalendarDay> days, DayClickListener listener) {
        this.context = context;
        this.days = days;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public static class DayViewHolder {
        public TextView dayText;
    }

    private void onDayClicked(CalendarDay day, View v) {
        selectedDay = day.getDay();
        selectedMonth = day.getMonth();
        selectedYear = day.getYear();
        // notifyDataSetChanged runs getView again for the visible cells, which removes the old
        // outline and draws the new one before the listener is told.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onDayClick(selectedDay, day);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DayViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.uf_mensa0_item_calendar_day, parent, false);
            holder = new DayViewHolder();
            holder.dayText = convertView.findViewById(R.id.day_text);
            convertView.setTag(holder);
        } else {
            holder = (DayViewHolder) convertView.getTag();
        }

        final CalendarDay day = days.get(position);
        // Header cells lose their background and get no click listener here; only date cells are
        // styled and made clickable.
        if (day.getType() == CalendarDay.DayType.HEADER) {
            holder.dayText.setText(day.getTitle());
            holder.dayText.setBackground(null); // 移除背景形状
            holder.dayText.setTextSize(12); // 设置文本大小
            holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.black)); // 设置文本颜色
        } else {
            holder.dayText.setText(String.valueOf(day.getDay()));
            applyDayStyle(holder.dayText, day.getType(), day.getDay() == selectedDay && day.getMonth() == selectedMonth && day.getYear() == selectedYear, day.isToday());
            // Disabled days are greyed after styling, so this colour replaces the selected or
            // today text colour. These cells still get a click listener.
            if (!day.isEnabled()) {
                holder.dayText.setTextColor(ContextCompat.getColor(context, R.color.text_grey_02));
            }
            holder.dayText.setOnClickListener(v -> onDayClicked(day, v));
        }

        return convertView;
    }

    /**
     * The fill colour comes from the day type; OVULATION_DATE, HEADER and DEFAULT all fall through
     * to transparent. Being selected adds an outline and sets the selected text colour, and
     * today's text colour takes precedence over the selected one.
     */
    public final void applyDayStyle(TextView dayText, CalendarDay.DayType dayType, boolean isSelected, boolean isToday) {
        int strokeColor = ContextCompat.getColor(context, R.color.transparent);
        int backgroundColor;
        int textColor;

        switch (dayType) {
            case SAFE_PERIOD:
                backgroundColor = ContextCompat.getColor(context, android.R.color.transparent);
                textColor = ContextCompat.getColor(context, R.color.black);
                break;
            case MENSTRUAL_PERIOD:
                backgroundColor = ContextCompat.getColor(context, R.color.menstrual_period);
                textColor = ContextCompat.getColor(context, R.color.black);
                break;
            case OVULATION_PERIOD:
                backgroundColor = ContextCompat.getColor(context, R.color.ovulation_period);
                textColor = ContextCompat.getColor(context, R.color.black);
                break;
            default:
                backgroundColor = ContextCompat.getColor(context, android.R.color.transparent);
                textColor = ContextCompat.getColor(context, R.color.black);
                break;
        }

        if (isSelected) {
            strokeColor = ContextCompat.getColor(context, R.color.border_selected);
            textColor = ContextCompat.getColor(context, R.color.border_selected);
        }
        if (isToday) {
            textColor = ContextCompat.getColor(context, R.color.border_today);
        }

        GradientDrawable shape = (GradientDrawable) dayText.getBackground();
        if (shape == null) {
            // A cell last bound as a header has no background; take the layout's shape again.
            shape = (GradientDrawable) LayoutInflater.from(context).inflate(R.layout.uf_mensa0_item_calendar_day, null, false).findViewById(R.id.day_text).getBackground();
        }
        shape.setColor(backgroundColor);
        // The stroke is 3 pixels wide. An unselected cell gets a transparent stroke of the same
        // width, so its visible size matches that of a selected cell.
        shape.setStroke(3, strokeColor);
        dayText.setTextColor(textColor);
        dayText.setBackground(shape);
    }
}
