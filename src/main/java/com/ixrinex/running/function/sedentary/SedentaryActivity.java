package com.ixrinex.running.function.sedentary;

import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseActivity;

import unnamed.RemindPresenter2;
import unnamed.RemindSettingPresenter;
import unnamed.RemindSettingView;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;
import unnamed.WeatherUtils;

/**
 * Sedentary reminder (a Remind of type 4): switch, interval, start and end of the day window and
 * the week days. The toolbar menu text saves it and sends it to the watch.
 */
public class SedentaryActivity extends BaseActivity implements RemindSettingView {

    public Toolbar toolbar;
    public TextView toolbarTitle;
    public TextView toolbarMenu;
    public ToggleButton tbSwitch;
    public TextView tvSwitch;
    public TextView tvInterval;
    public TextView tvStart;
    public TextView tvEnd;
    public TextView[] tvDays;
    public boolean[] days = new boolean[7];
    /** Which time the open time dialog edits. */
    public boolean startSelected = true;

    public RemindSettingPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sedentary;
    }

    @Override
    public void initToolbar() {
        toolbar = findViewById(R.id.toolbar_theme);
        toolbarTitle = findViewById(R.id.toolbar_theme_title);
        toolbarMenu = findViewById(R.id.toolbar_theme_menu);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbarTitle.setText(R.string.sedentary_title);
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarMenu.setOnClickListener(v -> save());
    }

    @Override
    public void initView() {
        tbSwitch = findViewById(R.id.tb_sedentary_switch);
        tvSwitch = findViewById(R.id.tv_sedentary_switch);
        tvInterval = findViewById(R.id.tv_sedentary_interval);
        tvStart = findViewById(R.id.tv_sedentary_start);
        tvEnd = findViewById(R.id.tv_sedentary_end);
        tvDays = new TextView[]{findViewById(R.id.tv_remind_repeat_mon), findViewById(R.id.tv_remind_repeat_tue),
                findViewById(R.id.tv_remind_repeat_wed), findViewById(R.id.tv_remind_repeat_thu),
                findViewById(R.id.tv_remind_repeat_fri), findViewById(R.id.tv_remind_repeat_sat),
                findViewById(R.id.tv_remind_repeat_sun)};
        presenter = new RemindSettingPresenter(this);
        tbSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            presenter.onEnableChanged(isChecked);
            tvSwitch.setText(isChecked ? R.string.remind_open : R.string.remind_close);
        });
        findViewById(R.id.ll_sedentary_interval).setOnClickListener(v -> presenter.showDurationPicker());
        findViewById(R.id.ll_sedentary_start).setOnClickListener(v -> {
            startSelected = true;
            presenter.showTimePicker(true);
        });
        findViewById(R.id.ll_sedentary_end).setOnClickListener(v -> {
            startSelected = false;
            presenter.showTimePicker(false);
        });
        for (int i = 0; i < tvDays.length; i++) {
            final int day = i;
            tvDays[i].setOnClickListener(v -> toggleDay(day));
        }
        presenter.loadData();
    }

    public final void toggleDay(int day) {
        days[day] = !days[day];
        showDay(day);
        switch (day) {
            case 0: presenter.setMonday(days[day]); break;
            case 1: presenter.setTuesday(days[day]); break;
            case 2: presenter.setWednesday(days[day]); break;
            case 3: presenter.setThursday(days[day]); break;
            case 4: presenter.setFriday(days[day]); break;
            case 5: presenter.setSaturday(days[day]); break;
            default: presenter.setSunday(days[day]); break;
        }
    }

    public final void showDay(int day) {
        tvDays[day].setBackgroundResource(days[day] ? R.mipmap.alarm_week_repeat_select : R.mipmap.alarm_week_repeat_default);
        tvDays[day].setTextColor(ResourceUtils.getColor(days[day] ? R.color.colorWhite : R.color.textAlarmRepeat));
    }

    public final void save() {
        if (WeatherUtils.isDefaultUnitMode()) {
            presenter.saveRemind();
        } else {
            ToastUtils2.showToast(this, ResourceUtils.getString2(R.string.device_not_connect));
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

    @Override
    public void setPresenter(RemindPresenter2 presenter) {
    }

    @Override
    public void showEnabled(boolean enabled) {
        tbSwitch.setChecked(enabled);
        tvSwitch.setText(enabled ? R.string.remind_open : R.string.remind_close);
    }

    @Override
    public void showInterval(String interval) {
        tvInterval.setText(interval);
    }

    @Override
    public void showStartTime(String time) {
        tvStart.setText(time);
    }

    @Override
    public void showEndTime(String time) {
        tvEnd.setText(time);
    }

    @Override
    public void showWeekDays(int repeat) {
        for (int i = 0; i < days.length; i++) {
            days[i] = (repeat & (1 << i)) != 0;
            showDay(i);
        }
    }

    @Override
    public void showDurationDialog(String[] items, int selected) {
        NumberPicker picker = newPicker(items, selected);
        new AlertDialog.Builder(this)
                .setTitle(R.string.remind_after)
                .setView(picker)
                .setPositiveButton(R.string.ok, (d, w) -> presenter.onDurationChanged(picker.getValue()))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void showTimeDialog(String[] hours, String[] minutes, int hour, int minute) {
        NumberPicker hourPicker = newPicker(hours, hour);
        NumberPicker minutePicker = newPicker(minutes, minute);
        LinearLayout pickers = new LinearLayout(this);
        pickers.addView(hourPicker);
        pickers.addView(minutePicker);
        new AlertDialog.Builder(this)
                .setTitle(startSelected ? R.string.remind_star : R.string.remind_end)
                .setView(pickers)
                .setPositiveButton(R.string.ok, (d, w) -> {
                    if (startSelected) {
                        presenter.onStartTimeChanged(hourPicker.getValue(), minutePicker.getValue());
                    } else {
                        presenter.onEndTimeChanged(hourPicker.getValue(), minutePicker.getValue());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public final NumberPicker newPicker(String[] items, int selected) {
        NumberPicker picker = new NumberPicker(this);
        picker.setMinValue(0);
        picker.setMaxValue(items.length - 1);
        picker.setDisplayedValues(items);
        picker.setValue(selected);
        return picker;
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
