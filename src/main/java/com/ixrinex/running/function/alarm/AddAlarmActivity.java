/*
 * Edits one alarm's hour, minute, type, week days and ring on screen, while AddAlarmPresenter
 * holds the alarm and pushes values back through the View methods here. initView finds the views
 * and builds the ring list. It then creates the presenter with the id from the intent, wires
 * clicks to presenter calls, and asks the presenter to load. Picker getters let the presenter read
 * the chosen values when it saves. Day toggles from the inherited week row are mapped to the
 * presenter's per-day setters.
 */
package com.ixrinex.running.function.alarm;

import android.view.View;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.control.NumberPickerView;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.adapter.AlarmRingAdapter;
import com.ixrinex.running.base.WeekRemindActivity;
import com.ixrinex.running.bean.AlarmRing;

import java.util.ArrayList;

import unnamed.OnItemClickListener;

/**
 * Adds an alarm, or edits and deletes the one whose Remind id the extra EXTRA_ID carries, through
 * AddAlarmPresenter: time, type, week days and ring. The toolbar menu text saves it.
 */
public class AddAlarmActivity extends WeekRemindActivity implements AddAlarmContract.View {

    /**
     * This is the intent key for a long id. A missing extra reads as 0, which this screen treats
     * as a new alarm.
     */
    public static final String EXTRA_ID = "remind_id";

    public NumberPickerView npHour;
    public NumberPickerView npMinute;
    public NumberPickerView npType;
    public ToggleButton tbRing;
    public View btDelete;
    public AlarmRingAdapter ringAdapter;
    public AddAlarmContract.Presenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_alarm;
    }

    @Override
    public void initToolbar() {
        // The toolbar's menu action calls the presenter's save directly, with no connection check.
        initToolbar(R.string.alarm_title, () -> presenter.saveReminder());
    }

    @Override
    public void initView() {
        npHour = findViewById(R.id.np_alarm_hour);
        npMinute = findViewById(R.id.np_alarm_minute);
        npType = findViewById(R.id.np_alarm_type);
        tbRing = findViewById(R.id.tb_alarm_ring);
        btDelete = findViewById(R.id.bt_alarm_delete);
        initDays();
        RecyclerView rvRing = findViewById(R.id.rv_alarm_ring);
        rvRing.setLayoutManager(new LinearLayoutManager(this));
        ringAdapter = new AlarmRingAdapter(this, new ArrayList<>());
        rvRing.setAdapter(ringAdapter);
        // An id of 0 hides the delete button, because there is nothing stored to delete yet.
        long id = getIntent().getLongExtra(EXTRA_ID, 0);
        btDelete.setVisibility(id != 0 ? View.VISIBLE : View.GONE);
        // The new presenter is not stored here. The field is only assigned in setPresenter, so the
        // listeners and the onLoadData call below rely on this constructor having passed itself
        // back through it.
        new AddAlarmPresenter(this, id);
        ringAdapter.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                // The tapped row's adapter position goes straight to the presenter as the ring's
                // index.
                presenter.setItemEnable(position);
            }
        });
        tbRing.setOnClickListener(v -> presenter.setRingEnable(tbRing.isChecked()));
        // Unlike saving, deletion is wrapped in the inherited whenConnected.
        btDelete.setOnClickListener(v -> whenConnected(presenter::deleteReminder));
        // Loading runs last, after the adapter and listeners exist, so the presenter's show calls
        // find every view ready.
        presenter.onLoadData();
    }

    /**
     * Day 0 is Monday through 5 Saturday; any other value, not only 6, lands on Sunday. For
     * example, day 2 calls setRepeatWed.
     */
    @Override
    public void onDayChanged(int day, boolean repeat) {
        switch (day) {
            case 0: presenter.setRepeatMon(repeat); break;
            case 1: presenter.setRepeatTue(repeat); break;
            case 2: presenter.setRepeatWed(repeat); break;
            case 3: presenter.setRepeatThu(repeat); break;
            case 4: presenter.setRepeatFri(repeat); break;
            case 5: presenter.setRepeatSat(repeat); break;
            default: presenter.setRepeatSun(repeat); break;
        }
    }

    @Override
    public void setPresenter(AddAlarmContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getPickerHourValue() {
        return npHour.getValue();
    }

    @Override
    public int getPickerMinuteValue() {
        return npMinute.getValue();
    }

    @Override
    public int getPickerTypeValue() {
        return npType.getValue();
    }

    @Override
    public void showRingView(boolean showRing) {
        findViewById(R.id.ll_alarm_ring).setVisibility(showRing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showViewTypeEnable(boolean showMedical) {
        // The type picker is shown or hidden as a whole; its value is kept while hidden.
        npType.setVisibility(showMedical ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAlarmClockPicker(String[] hourValue, String[] minuteValue, int hour, int min) {
        npHour.updateDisplayedValues(hourValue);
        npMinute.updateDisplayedValues(minuteValue);
        // The type picker's current value is passed back unchanged, so only hour and minute move.
        showPickerPosition(hour, min, npType.getValue());
    }

    @Override
    public void showAlarmClockTypePicker(String[] typeValue, int position) {
        npType.updateDisplayedValues(typeValue);
        npType.setValue(position);
    }

    @Override
    public void showPickerPosition(int hour, int minute, int typeIndex) {
        npHour.setValue(hour);
        npMinute.setValue(minute);
        npType.setValue(typeIndex);
    }

    @Override
    public void showWeekRepeat(int repeat) {
        showWeek(repeat);
    }

    @Override
    public void setRingEnableView(boolean ringEnable) {
        tbRing.setChecked(ringEnable);
    }

    /**
     * This replaces the adapter's whole list rather than adding to it.
     */
    @Override
    public void showRingList(ArrayList<AlarmRing> ringArrayList) {
        ringAdapter.setNewData(ringArrayList);
    }
}
