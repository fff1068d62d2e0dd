/*
 * Edits the sedentary reminder. RemindSettingPresenter is created here, formats the values and
 * calls the show methods back, and the switch, interval, start, end and day clicks go to it.
 * Interval and time changes open NumberPicker dialogs built in this file. Their positive buttons
 * hand the chosen indexes back to the presenter. startSelected is set before each time dialog so
 * the shared dialog knows which end it edits. The presenter is released in onDestroy.
 */
package com.ixrinex.running.function.sedentary;

import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.WeekRemindActivity;

import unnamed.RemindPresenter2;
import unnamed.RemindSettingPresenter;
import unnamed.RemindSettingView;

/**
 * Sedentary reminder (a Remind of type 4): switch, interval, start and end of the day window and
 * the week days. The toolbar menu text saves it and sends it to the watch.
 */
public class SedentaryActivity extends WeekRemindActivity implements RemindSettingView {

    public ToggleButton tbSwitch;
    public TextView tvSwitch;
    public TextView tvInterval;
    public TextView tvStart;
    public TextView tvEnd;
    /** Which time the open time dialog edits. */
    public boolean startSelected = true;

    public RemindSettingPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sedentary;
    }

    @Override
    public void initToolbar() {
        // The menu action saves through the presenter with no connection check.
        initToolbar(R.string.sedentary_title, () -> presenter.saveRemind());
    }

    @Override
    public void initView() {
        tbSwitch = findViewById(R.id.tb_sedentary_switch);
        tvSwitch = findViewById(R.id.tv_sedentary_switch);
        tvInterval = findViewById(R.id.tv_sedentary_interval);
        tvStart = findViewById(R.id.tv_sedentary_start);
        tvEnd = findViewById(R.id.tv_sedentary_end);
        initDays();
        // The presenter is kept straight from this constructor. setPresenter below leaves the
        // field alone.
        presenter = new RemindSettingPresenter(this);
        // CompoundButton calls this listener on any change of state, including setChecked in
        // showEnabled. A load that flips the switch therefore also reaches onEnableChanged.
        tbSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            presenter.onEnableChanged(isChecked);
            tvSwitch.setText(isChecked ? R.string.remind_open : R.string.remind_close);
        });
        findViewById(R.id.ll_sedentary_interval).setOnClickListener(v -> presenter.showDurationPicker());
        findViewById(R.id.ll_sedentary_start).setOnClickListener(v -> {
            // The flag is set before the presenter asks for the dialog, because showTimeDialog
            // reads it for its title and again on OK.
            startSelected = true;
            presenter.showTimePicker(true);
        });
        findViewById(R.id.ll_sedentary_end).setOnClickListener(v -> {
            startSelected = false;
            presenter.showTimePicker(false);
        });
        // Loading runs after the listeners are set, so loaded values pass through the switch
        // listener as described above.
        presenter.loadData();
    }

    @Override
    public void onDayChanged(int day, boolean repeat) {
        // Day 0 is Monday through 5 Saturday; any other value goes to Sunday. For example, 4 calls
        // setFriday.
        switch (day) {
            case 0: presenter.setMonday(repeat); break;
            case 1: presenter.setTuesday(repeat); break;
            case 2: presenter.setWednesday(repeat); break;
            case 3: presenter.setThursday(repeat); break;
            case 4: presenter.setFriday(repeat); break;
            case 5: presenter.setSaturday(repeat); break;
            default: presenter.setSunday(repeat); break;
        }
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
        showWeek(repeat);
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
        // A new LinearLayout lays out horizontally by default, so the hour and minute pickers sit
        // side by side.
        LinearLayout pickers = new LinearLayout(this);
        pickers.addView(hourPicker);
        pickers.addView(minutePicker);
        new AlertDialog.Builder(this)
                .setTitle(startSelected ? R.string.remind_star : R.string.remind_end)
                .setView(pickers)
                .setPositiveButton(R.string.ok, (d, w) -> {
                    // startSelected is read when OK is pressed, not when the dialog was built.
                    if (startSelected) {
                        presenter.onStartTimeChanged(hourPicker.getValue(), minutePicker.getValue());
                    } else {
                        presenter.onEndTimeChanged(hourPicker.getValue(), minutePicker.getValue());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * This builds a picker whose values are indexes 0 to items.length - 1. For example, four items
     * give 0..3, with each index shown as its item's text. An empty array makes the maximum -1,
     * which NumberPicker rejects with an exception.
     */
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
        // The presenter is released before the activity's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
