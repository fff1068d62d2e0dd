package com.ixrinex.running.function.alarm;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.control.NumberPickerView;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.adapter.AlarmRingAdapter;
import com.ixrinex.running.base.BaseActivity;
import com.ixrinex.running.bean.AlarmRing;

import java.util.ArrayList;

import unnamed.OnItemClickListener;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;
import unnamed.WeatherUtils;

/**
 * Adds an alarm, or edits and deletes the one whose Remind id the extra EXTRA_ID carries, through
 * AddAlarmPresenter: time, type, week days and ring. The toolbar menu text saves it.
 */
public class AddAlarmActivity extends BaseActivity implements AddAlarmContract.View {

    public static final String EXTRA_ID = "remind_id";

    public TextView toolbarMenu;
    public NumberPickerView npHour;
    public NumberPickerView npMinute;
    public NumberPickerView npType;
    public TextView[] tvDays;
    public boolean[] days = new boolean[7];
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
        Toolbar toolbar = findViewById(R.id.toolbar_theme);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.back);
        ((TextView) findViewById(R.id.toolbar_theme_title)).setText(R.string.alarm_title);
        toolbarMenu = findViewById(R.id.toolbar_theme_menu);
        toolbarMenu.setVisibility(View.VISIBLE);
        toolbarMenu.setOnClickListener(v -> whenConnected(presenter::saveReminder));
    }

    @Override
    public void initView() {
        npHour = findViewById(R.id.np_alarm_hour);
        npMinute = findViewById(R.id.np_alarm_minute);
        npType = findViewById(R.id.np_alarm_type);
        tbRing = findViewById(R.id.tb_alarm_ring);
        btDelete = findViewById(R.id.bt_alarm_delete);
        tvDays = new TextView[]{findViewById(R.id.tv_remind_repeat_mon), findViewById(R.id.tv_remind_repeat_tue),
                findViewById(R.id.tv_remind_repeat_wed), findViewById(R.id.tv_remind_repeat_thu),
                findViewById(R.id.tv_remind_repeat_fri), findViewById(R.id.tv_remind_repeat_sat),
                findViewById(R.id.tv_remind_repeat_sun)};
        RecyclerView rvRing = findViewById(R.id.rv_alarm_ring);
        rvRing.setLayoutManager(new LinearLayoutManager(this));
        ringAdapter = new AlarmRingAdapter(this, new ArrayList<>());
        rvRing.setAdapter(ringAdapter);
        long id = getIntent().getLongExtra(EXTRA_ID, 0);
        btDelete.setVisibility(id != 0 ? View.VISIBLE : View.GONE);
        new AddAlarmPresenter(this, id);
        ringAdapter.addOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                presenter.setItemEnable(position);
            }
        });
        tbRing.setOnClickListener(v -> presenter.setRingEnable(tbRing.isChecked()));
        btDelete.setOnClickListener(v -> whenConnected(presenter::deleteReminder));
        for (int i = 0; i < tvDays.length; i++) {
            final int day = i;
            tvDays[i].setOnClickListener(v -> toggleDay(day));
        }
        presenter.onLoadData();
    }

    public final void toggleDay(int day) {
        days[day] = !days[day];
        showDay(day);
        switch (day) {
            case 0: presenter.setRepeatMon(days[day]); break;
            case 1: presenter.setRepeatTue(days[day]); break;
            case 2: presenter.setRepeatWed(days[day]); break;
            case 3: presenter.setRepeatThu(days[day]); break;
            case 4: presenter.setRepeatFri(days[day]); break;
            case 5: presenter.setRepeatSat(days[day]); break;
            default: presenter.setRepeatSun(days[day]); break;
        }
    }

    public final void showDay(int day) {
        tvDays[day].setBackgroundResource(days[day] ? R.mipmap.alarm_week_repeat_select : R.mipmap.alarm_week_repeat_default);
        tvDays[day].setTextColor(ResourceUtils.getColor(days[day] ? R.color.colorWhite : R.color.textAlarmRepeat));
    }

    /** Saving and deleting send the alarms to the watch, so they wait for the link. */
    public final void whenConnected(Runnable action) {
        if (WeatherUtils.isDefaultUnitMode()) {
            action.run();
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
        npType.setVisibility(showMedical ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAlarmClockPicker(String[] hourValue, String[] minuteValue, int hour, int min) {
        npHour.updateDisplayedValues(hourValue);
        npMinute.updateDisplayedValues(minuteValue);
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
        for (int i = 0; i < days.length; i++) {
            days[i] = (repeat & (1 << i)) != 0;
            showDay(i);
        }
    }

    @Override
    public void setRingEnableView(boolean ringEnable) {
        tbRing.setChecked(ringEnable);
    }

    @Override
    public void showRingList(ArrayList<AlarmRing> ringArrayList) {
        ringAdapter.setNewData(ringArrayList);
    }
}
