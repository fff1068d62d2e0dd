package com.ixrinex.running.base;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixrinex.bmwear.R;

import unnamed.ResourceUtils;
import unnamed.ToastUtils2;
import unnamed.WeatherUtils;

/**
 * A reminder screen: toolbar whose menu text saves, and the seven week-day toggles (0 Monday .. 6
 * Sunday) that repeat the reminder.
 */
public abstract class WeekRemindActivity extends BaseActivity {

    public TextView toolbarMenu;
    public TextView[] tvDays;
    public boolean[] days = new boolean[7];

    /** Hands a toggled day to the presenter. */
    public abstract void onDayChanged(int day, boolean repeat);

    /** The menu text runs save when the watch is linked; either way the screen closes. */
    public final void initToolbar(int title, Runnable save) {
        Toolbar toolbar = findViewById(R.id.toolbar_theme);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        ((TextView) findViewById(R.id.toolbar_theme_title)).setText(title);
        toolbarMenu = findViewById(R.id.toolbar_theme_menu);
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarMenu.setOnClickListener(v -> whenConnected(save));
    }

    public final void initDays() {
        tvDays = new TextView[]{findViewById(R.id.tv_remind_repeat_mon), findViewById(R.id.tv_remind_repeat_tue),
                findViewById(R.id.tv_remind_repeat_wed), findViewById(R.id.tv_remind_repeat_thu),
                findViewById(R.id.tv_remind_repeat_fri), findViewById(R.id.tv_remind_repeat_sat),
                findViewById(R.id.tv_remind_repeat_sun)};
        for (int i = 0; i < tvDays.length; i++) {
            final int day = i;
            tvDays[i].setOnClickListener(v -> toggleDay(day));
        }
    }

    public final void toggleDay(int day) {
        days[day] = !days[day];
        showDay(day);
        onDayChanged(day, days[day]);
    }

    public final void showDay(int day) {
        tvDays[day].setBackgroundResource(days[day] ? R.mipmap.alarm_week_repeat_select : R.mipmap.alarm_week_repeat_default);
        tvDays[day].setTextColor(ResourceUtils.getColor(days[day] ? R.color.colorWhite : R.color.textAlarmRepeat));
    }

    /** Bit i of repeat is day i. */
    public final void showWeek(int repeat) {
        for (int i = 0; i < days.length; i++) {
            days[i] = (repeat & (1 << i)) != 0;
            showDay(i);
        }
    }

    /** Saving and deleting send to the watch, so they wait for the link. */
    public final void whenConnected(Runnable action) {
        if (WeatherUtils.isDefaultUnitMode()) {
            action.run();
        } else {
            ToastUtils2.showToast(this, ResourceUtils.getString(R.string.device_not_connect));
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
