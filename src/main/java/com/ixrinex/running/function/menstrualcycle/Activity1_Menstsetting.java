/*
 * Lets the user edit menstrual-cycle settings and sends them to the device over Bluetooth.
 * onCreate binds the views and calls loadSettings to copy stored values into the fields. It then
 * shows or hides the sections according to the two 0/1 switch flags. Each row click opens a
 * bottom-sheet picker whose confirm handler writes both the row text and the matching field.
 * Nothing is stored until saveSettings writes every field to SettingsStore, sends the same values
 * as a MenstrualSettingsCommand on a background thread, and closes the screen.
 */
package com.ixrinex.running.function.menstrualcycle;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ixrinex.bmwear.R;

import java.util.Calendar;

import unnamed.BackgroundExecutor;
import unnamed.BleEventRegistry;
import unnamed.BluetoothCommandManager;
import unnamed.CommandListener;
import unnamed.Logger;
import unnamed.MenstrualSettingsCommand;
import unnamed.SettingsStore;

public class Activity1_Menstsetting extends AppCompatActivity {
    public ToggleButton periodSwitch, reminderSwitch;
    public LinearLayout periodLengthLayout,cycleLengthLayout,lastPeriodDateLayout,mainContainer, mensesReminderLayout, ovulationReminderLayout, reminderTimeLayout;
    public TextView periodLengthText, cycleLengthText, lastPeriodDateText, mensesReminderText, ovulationReminderText, reminderTimeText;
    public View periodInfoContainer, periodTipContainer;
    public Button saveButton;
    public ImageButton backButton;
    /**
     * Reminder time in 24-hour form. The time picker produces 0–23 and 0–59; otherwise the values
     * come from the store, and both are sent to the device as single bytes.
     */
    public int reminderHour;
    public int reminderMinute;
    public static final String TAG = "Activity1_Menstsetting";


    /**
     * Switch states as 1 (on) or 0 (off), kept in step with the toggles by onPeriodChecked and
     * onReminderChecked and sent to the device as single bytes.
     */
    public int periodEnabled, reminderEnabled;
    /**
     * lastPeriodMonth is 1-based (January = 1), as both the date picker and onCreate fill it;
     * CycleCalculator subtracts 1 before passing it to Calendar. The lengths and reminder day
     * counts hold the number itself, not a picker index.
     */
    public int periodLength, cycleLength, lastPeriodYear, lastPeriodMonth, lastPeriodDay, mensesReminderDays, ovulationReminderDays;

    public SettingsStore settingsStore;
    public BluetoothCommandManager bleManager;

    /**
     * Registered in loadSettings and unregistered in onDestroy. It only logs device replies.
     */
    public CommandListener responseListener = new CommandListener() {



        @Override
        public void onResponse(byte code) {
            Log.e(TAG, "onResponse:" + code);
            // Only reply code 0xd7 gets a second log line; every other code stops after the
            // generic log above.
            switch (code) {
                case (byte) 0xd7:
                    Log.e(TAG, "onResponse: 经期设置成功");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onReceive(byte code, Object data) {

        }

    };


    /**
     * Sends through the BluetoothCommandManager singleton rather than the bleManager field, which
     * lets the method be static and run from the background task that saveSettings queues.
     */
    public static void sendSettings(MenstrualSettingsCommand settingsCommand) {

        Log.e(TAG, "sendCommand: 发送经期设置");
        BluetoothCommandManager.getInstance().sendMenstrualSettings(settingsCommand);


    }


    /**
     * Opens a year/month/day picker that starts at today and allows only dates from 2023 up to
     * today. Confirming copies the date into the lastPeriod fields through onDateConfirmed. The
     * previously stored date is not used as the starting value.
     */
    public final void showDatePicker(String title, TextView targetTextView) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.uf_mensa1_dialog_bottom_date_picker, null);
        bottomSheetDialog.setContentView(view);

        TextView textTitle = view.findViewById(R.id.text_title);
        textTitle.setText(title);

        NumberPicker yearPicker = view.findViewById(R.id.year_picker);
        NumberPicker monthPicker = view.findViewById(R.id.month_picker);
        NumberPicker dayPicker = view.findViewById(R.id.day_picker);


        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to match the 1-based month picker.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        yearPicker.setMinValue(2023);
        yearPicker.setMaxValue(currentYear);
        monthPicker.setMinValue(1);
        // Because the year starts at the current one, months after this month and days after today
        // are not offered at first. The listeners below widen these ranges when the year or month
        // changes.
        monthPicker.setMaxValue(currentMonth);
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(currentDay);

        yearPicker.setValue(currentYear);
        monthPicker.setValue(currentMonth);
        dayPicker.setValue(currentDay);

        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Logger.debug(TAG,"选择的年份值：" + newVal);
                // Moving back to the current year caps the month at this month, and any other year
                // allows all 12. The day range is then recomputed because both the month length
                // and the cap at today can change.
                if (newVal == currentYear) {
                    monthPicker.setMaxValue(currentMonth);
                } else {
                    monthPicker.setMaxValue(12);
                }
                updateDayRange(yearPicker, monthPicker, dayPicker);
            }
        });

        // A month change only needs the day range recomputed; for example, moving to February 2023
        // caps the days at 28.
        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onDatePickerChanged(yearPicker, monthPicker, dayPicker, picker, oldVal, newVal));

        ImageButton buttonConfirm = view.findViewById(R.id.button_confirm);
        ImageButton buttonCancel = view.findViewById(R.id.button_cancel);

        buttonConfirm.setOnClickListener(v -> onDateConfirmed(yearPicker, monthPicker, dayPicker, targetTextView, bottomSheetDialog, v));

        buttonCancel.setOnClickListener(v -> dismissDatePicker(bottomSheetDialog, v));

        bottomSheetDialog.show();
    }


    /**
     * Opens a single-column picker over displayValues. The picker value is an index into that
     * array, and onSelectionConfirmed turns it back into a number.
     */
    public final void showSelectionPicker(String title, String[] displayValues, String unit, TextView targetTextView) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.uf_mensa1_dialog_bottom_selection, null);
        bottomSheetDialog.setContentView(view);


        TextView textTitle = view.findViewById(R.id.text_title);
        textTitle.setText(title);

        NumberPicker numberPicker = view.findViewById(R.id.number_picker);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(displayValues.length - 1);
        numberPicker.setDisplayedValues(displayValues);
        numberPicker.setWrapSelectorWheel(false);
        // Fallback index, used only when targetTextView matches none of the four rows below.
        numberPicker.setValue(1);

        // 选项从 2 天（经期）和 20 天（周期）开始
        if (targetTextView == periodLengthText) {
            // The index is the stored value minus the first option, so a periodLength of 5 gives
            // index 3, which shows "5". Because the wheel does not wrap, NumberPicker clamps an
            // out-of-range index: a stored 0 gives index -2 and shows the first option.
            numberPicker.setValue(periodLength - 2);
        } else if (targetTextView == cycleLengthText) {
            numberPicker.setValue(cycleLength - 20);
        } else if (targetTextView == mensesReminderText) {
            // Reminder options start at 1, so the values 1–3 map to indexes 0–2.
            numberPicker.setValue(mensesReminderDays - 1);
        } else if (targetTextView == ovulationReminderText) {
            numberPicker.setValue(ovulationReminderDays - 1);
        }


        TextView textUnit = view.findViewById(R.id.text_unit);
        textUnit.setText(unit);

        ImageButton buttonConfirm = view.findViewById(R.id.button_confirm);
        ImageButton buttonCancel = view.findViewById(R.id.button_cancel);

        buttonConfirm.setOnClickListener(v -> onSelectionConfirmed(numberPicker, displayValues, targetTextView, bottomSheetDialog, v));

        buttonCancel.setOnClickListener(v ->dismissSelectionPicker(bottomSheetDialog, v));

        bottomSheetDialog.show();
    }

    /**
     * Opens an hour/minute picker that starts at 16:35 instead of the stored reminder time.
     * Confirming writes HH:mm into targetTextView and stores the chosen values in reminderHour and
     * reminderMinute.
     */
    public final void showTimePicker(String title, TextView targetTextView) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.uf_mensa1_dialog_bottom_time_picker, null);
        bottomSheetDialog.setContentView(view);

        TextView textTitle = view.findViewById(R.id.text_title);
        if (textTitle != null) {
            textTitle.setText(title);
        }

        NumberPicker hourPicker = view.findViewById(R.id.hourpicker);
        NumberPicker minutePicker = view.findViewById(R.id.minutepicker);
        ImageButton buttonConfirm =  view.findViewById(R.id.button_confirm);
        ImageButton buttonCancel =  view.findViewById(R.id.button_cancel);

        if (hourPicker != null) {
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(23);
            hourPicker.setValue(16);
        }

        if (minutePicker != null) {
            minutePicker.setMinValue(0);
            minutePicker.setMaxValue(59);
            minutePicker.setValue(35);
        }

        if (buttonConfirm != null) {
            buttonConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hourPicker != null && minutePicker != null) {
                        int hour = hourPicker.getValue();
                        int minute = minutePicker.getValue();
                        // %02d pads single digits with a leading zero, so hour 9 and minute 5
                        // become "09:05".
                        targetTextView.setText(String.format("%02d:%02d", hour, minute));
                    }

                    // 保存选择的提醒时间
                    reminderHour = hourPicker.getValue();
                    reminderMinute = minutePicker.getValue();

                    bottomSheetDialog.dismiss();

                }
            });
        }

        if (buttonCancel != null) {
            buttonCancel.setOnClickListener(v -> dismissTimePicker(bottomSheetDialog, v));
        }

        bottomSheetDialog.show();
    }

    /**
     * Shows or hides the cycle sections and updates periodEnabled. The flag reaches storage and
     * the device only when saveSettings runs.
     */
    private void onPeriodChecked(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            periodInfoContainer.setVisibility(View.VISIBLE);
            mainContainer.setVisibility(View.VISIBLE);
            periodEnabled = 1;
        } else {
            periodInfoContainer.setVisibility(View.GONE);
            mainContainer.setVisibility(View.GONE);
            periodEnabled = 0;
        }
    }

    /**
     * Same pattern as onPeriodChecked, applied to the reminder section and reminderEnabled.
     */
    private void onReminderChecked(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            periodTipContainer.setVisibility(View.VISIBLE);
            reminderEnabled = 1;
        } else {
            periodTipContainer.setVisibility(View.GONE);
            reminderEnabled = 0;
        }
    }

    /**
     * Each row handler opens the shared selection picker with its own title, unit and target text.
     * The target TextView is what later decides which field gets written.
     */
    private void onPeriodLengthClick(String[] periodLengthOptions, View view) {
        showSelectionPicker(getString(R.string.menstrual_period_menstruation_length), periodLengthOptions, getString(R.string.unit_day), periodLengthText);
    }

    private void onCycleLengthClick(String[] cycleLengthOptions, View view) {
        showSelectionPicker(getString(R.string.menstrual_period_cycle_length), cycleLengthOptions, getString(R.string.unit_day), cycleLengthText);
    }

    private void onMensesReminderClick(String[] mensesReminderOptions, View view) {
        showSelectionPicker(getString(R.string.menstrual_period_menstruation_remind), mensesReminderOptions, getString(R.string.day), mensesReminderText);
    }

    private void onOvulationReminderClick(String[] ovulationReminderOptions, View view) {
        showSelectionPicker(getString(R.string.menstrual_period_ovulation_remind), ovulationReminderOptions, getString(R.string.day), ovulationReminderText);
    }

    /**
     * Writes every field to SettingsStore first, then builds a command holding the same values and
     * queues it for sending. The activity then closes without waiting for the device's reply.
     */
    public final void saveSettings() {
        settingsStore.setMensDevDispSwitch(periodEnabled);
        settingsStore.setMensRemindSwitch(reminderEnabled);
        settingsStore.setMensLength(periodLength);
        settingsStore.setMensCycle(cycleLength);
        settingsStore.setMensLastEndDateY(lastPeriodYear);
        settingsStore.setMensLastEndDateM(lastPeriodMonth);
        settingsStore.setMensLastEndDateD(lastPeriodDay);
        settingsStore.setMensRemindDay(mensesReminderDays);
        settingsStore.setOvulationRemindDay(ovulationReminderDays);
        settingsStore.setRemindTimeH(reminderHour);
        settingsStore.setRemindTimeM(reminderMinute);

        MenstrualSettingsCommand settingsCommand = new MenstrualSettingsCommand();
        // These narrowing casts lose nothing for the ranges the pickers produce: flags 0/1,
        // lengths up to 35, reminder days 1–3, month 1–12, day 1–31, hour 0–23 and minute 0–59.
        settingsCommand.setMensDevDispSwitch((byte) periodEnabled);
        settingsCommand.setMensRemindSwitch((byte) reminderEnabled);
        settingsCommand.setMensLength((byte) periodLength);
        settingsCommand.setMensCycle((byte) cycleLength);
        // The year goes out as a short because a value such as 2024 does not fit in a byte.
        settingsCommand.setMensLastEndDateY((short) lastPeriodYear);
        settingsCommand.setMensLastEndDateM((byte) lastPeriodMonth);
        settingsCommand.setMensLastEndDateD((byte) lastPeriodDay);
        settingsCommand.setMensRemindDay((byte) mensesReminderDays);
        settingsCommand.setOvulationRemindDay((byte) ovulationReminderDays);
        settingsCommand.setRemindTimeH((byte) reminderHour);
        settingsCommand.setRemindTimeM((byte) reminderMinute);


        Logger.debug(TAG,"生理期设置："+settingsCommand);

        // The Bluetooth send runs off the UI thread. settingsCommand is never reassigned, which
        // lets the lambda capture it.
        BackgroundExecutor.getInstance().execute(() -> sendSettings( settingsCommand));

        // finish() runs right after the send is queued, so the send may still be in progress when
        // the screen closes; onDestroy then unregisters responseListener.
        finish();

    }


    private void onDatePickerChanged(NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker, NumberPicker picker, int oldVal, int newVal) {
        updateDayRange(yearPicker, monthPicker, dayPicker);
    }

    /**
     * Month and day are stored as shown, 1-based. The row text uses year/month/day without zero
     * padding, for example 2024/3/7.
     */
    private void onDateConfirmed(NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker, TextView targetTextView, BottomSheetDialog bottomSheetDialog, View v) {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue();
        int day = dayPicker.getValue();
        targetTextView.setText(year + "/" + month + "/" + day);
        lastPeriodYear = year;
        lastPeriodMonth = month;
        lastPeriodDay = day;
        bottomSheetDialog.dismiss();
    }

    /**
     * Cancel only closes the sheet; the fields and the row text keep their earlier values.
     */
    public static void dismissDatePicker(BottomSheetDialog bottomSheetDialog, View v) {
        bottomSheetDialog.dismiss();
    }

    /**
     * Maps the chosen index back to its label and parses it, so every option must be a plain
     * integer string. The target TextView is compared by identity to decide which field to update;
     * a target that matches none of the four changes only its text.
     */
    private void onSelectionConfirmed(NumberPicker numberPicker, String[] displayValues, TextView targetTextView, BottomSheetDialog bottomSheetDialog, View v) {
        String selectedValue = displayValues[numberPicker.getValue()];
        targetTextView.setText(selectedValue);

        if (targetTextView == periodLengthText) {
            periodLength = Integer.parseInt(selectedValue);
        } else if (targetTextView == cycleLengthText) {
            cycleLength = Integer.parseInt(selectedValue);
        } else if (targetTextView == mensesReminderText) {
            mensesReminderDays = Integer.parseInt(selectedValue);
        } else if (targetTextView == ovulationReminderText) {
            ovulationReminderDays = Integer.parseInt(selectedValue);
        }

        bottomSheetDialog.dismiss();
    }

    public static void dismissSelectionPicker(BottomSheetDialog bottomSheetDialog, View v) {
        bottomSheetDialog.dismiss();
    }

    public static void dismissTimePicker(BottomSheetDialog bottomSheetDialog, View v) {
        bottomSheetDialog.dismiss();
    }

    /**
     * Sets the day picker's maximum to the length of the selected month, or to today's day number
     * when the current month is selected. For example, year 2024 with month 2 gives 29.
     */
    public final void updateDayRange(NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker) {
        int selectedYear = yearPicker.getValue();
        int selectedMonth = monthPicker.getValue();


        Calendar calendar = Calendar.getInstance();
        // Day 1 is set explicitly so that a day number larger than the selected month's length
        // cannot make the calendar roll into the next month before the length is read.
        calendar.set(selectedYear, selectedMonth - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        Calendar currentCalendar = Calendar.getInstance();
        int currentYear = currentCalendar.get(Calendar.YEAR);
        int currentMonth = currentCalendar.get(Calendar.MONTH);
        int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);

        // currentMonth is zero-based here, hence the +1 before comparing it with the 1-based month
        // picker.
        if (selectedYear == currentYear && selectedMonth == currentMonth + 1) {
            dayPicker.setMaxValue(currentDay);
        } else {
            dayPicker.setMaxValue(maxDay);
        }


        // Keeps the selected day inside the month; for example, day 31 becomes 30 after switching
        // to April.
        if (dayPicker.getValue() > maxDay) {
            dayPicker.setValue(maxDay);
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uf_menstsetting_activity1);

        settingsStore = SettingsStore.getInstance();

        // These window flags make the status bar transparent and let the layout draw behind it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        periodSwitch = findViewById(R.id.switch_enable_period);
        reminderSwitch = findViewById(R.id.switch_enable_reminder);
        periodLengthLayout = findViewById(R.id.llyout_period_length);
        cycleLengthLayout = findViewById(R.id.llyout_cycle_length);
        lastPeriodDateLayout = findViewById(R.id.llyout_last_period_date);
        mainContainer = findViewById(R.id.container_main1);
        periodLengthText = findViewById(R.id.text_period_length);
        cycleLengthText = findViewById(R.id.text_cycle_length);
        lastPeriodDateText = findViewById(R.id.text_last_period_date);
        periodInfoContainer = findViewById(R.id.period_info_container);
        periodTipContainer = findViewById(R.id.period_tip_container);
        saveButton = findViewById(R.id.button_save);
        backButton = findViewById(R.id.button_back);
        mensesReminderLayout = findViewById(R.id.llyout_menses_reminder);
        ovulationReminderLayout = findViewById(R.id.llyout_ovulation_reminder);
        reminderTimeLayout = findViewById(R.id.llyout_reminder_time);
        mensesReminderText = findViewById(R.id.text_menses_reminder);
        ovulationReminderText = findViewById(R.id.text_ovulation_reminder);
        reminderTimeText = findViewById(R.id.text_reminder_time);

        // loadSettings relies on settingsStore, which is assigned above, and it must run before
        // the branches below read the fields.
        loadSettings();

        if (periodEnabled == 1){
            periodSwitch.setChecked(true);
            periodInfoContainer.setVisibility(View.VISIBLE);
            mainContainer.setVisibility(View.VISIBLE);
            periodLengthText.setText(String.valueOf(periodLength)); // 设置经期时长
            cycleLengthText.setText(String.valueOf(cycleLength)); // 设置周期时长
            // 设置最后一次经期结束时间到文本框
            if (lastPeriodYear !=0){
                String lastPeriodDate = lastPeriodYear + "/" + lastPeriodMonth + "/" + lastPeriodDay;
                lastPeriodDateText.setText(lastPeriodDate);
            }else{
                Calendar calendar = Calendar.getInstance();
                lastPeriodYear = calendar.get(Calendar.YEAR);
                lastPeriodMonth = calendar.get(Calendar.MONTH) + 1;
                lastPeriodDay = calendar.get(Calendar.DAY_OF_MONTH);
                String formattedTime = calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH);
                lastPeriodDateText.setText(formattedTime);
            }


        }else{
            periodSwitch.setChecked(false);
            periodInfoContainer.setVisibility(View.GONE);
            mainContainer.setVisibility(View.GONE);

        }
        // The reminder values are written into their rows only when the switch was on. Otherwise
        // the section stays hidden and its text is not set, although the fields still hold the
        // stored values.
        if (reminderEnabled == 1){
            reminderSwitch.setChecked(true);
            periodTipContainer.setVisibility(View.VISIBLE);
            mensesReminderText.setText(String.valueOf(mensesReminderDays));
            ovulationReminderText.setText(String.valueOf(ovulationReminderDays));
            reminderTimeText.setText(String.format("%02d:%02d", reminderHour, reminderMinute));
        }else {
            reminderSwitch.setChecked(false);
            periodTipContainer.setVisibility(View.GONE);
        }

        // The listeners are attached after the initial setChecked calls so that those calls do not
        // run the handlers.
        periodSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onPeriodChecked(compoundButton, isChecked));

        reminderSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onReminderChecked(compoundButton, isChecked));

        // The option lists are: period length 2–10 (9 items), cycle length 20–35 (16 items), and
        // 1–3 days for each reminder. Their first numbers must match the offsets that
        // showSelectionPicker subtracts.
        String[] periodLengthOptions = new String[9];
        for (int i = 2; i <= 10; i++) {
            periodLengthOptions[i - 2] = String.valueOf(i);
        }

        String[] cycleLengthOptions = new String[16];
        for (int i = 20; i <= 35; i++) {
            cycleLengthOptions[i - 20] = String.valueOf(i);
        }

        String[] mensesReminderOptions = new String[3];
        for (int i = 1; i <= 3; i++) {
            mensesReminderOptions[i - 1] = String.valueOf(i);
        }

        String[] ovulationReminderOptions = new String[3];
        for (int i = 1; i <= 3; i++) {
            ovulationReminderOptions[i - 1] = String.valueOf(i);
        }

        periodLengthLayout.setOnClickListener(view -> onPeriodLengthClick(periodLengthOptions, view));

        cycleLengthLayout.setOnClickListener(view -> onCycleLengthClick(cycleLengthOptions, view));

        lastPeriodDateLayout.setOnClickListener(view -> showDatePicker(getString(R.string.menstrual_period_last_menstrual_period), lastPeriodDateText));

        mensesReminderLayout.setOnClickListener(view -> onMensesReminderClick(mensesReminderOptions, view));

        ovulationReminderLayout.setOnClickListener(view -> onOvulationReminderClick(ovulationReminderOptions, view));

        reminderTimeLayout.setOnClickListener(view -> showTimePicker(getString(R.string.menstrual_periodn_remind_time), reminderTimeText));

        // Save stores the values, sends them and closes the screen; back leaves without saving any
        // changes.
        saveButton.setOnClickListener(view -> saveSettings());

        backButton.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener that loadSettings added, so the registry no longer holds this
        // activity's listener.
        BleEventRegistry.getInstance().unregister(responseListener);
    }


    /**
     * Registers responseListener and copies every stored value into the fields. Updating the views
     * is left to the caller.
     */
    public final void loadSettings() {
        bleManager = BluetoothCommandManager.getInstance();
        BleEventRegistry.getInstance().register(responseListener);

        periodEnabled = settingsStore.getMensDevDispSwitch();
        reminderEnabled = settingsStore.getMensRemindSwitch();
        periodLength = settingsStore.getMensLength();
        cycleLength = settingsStore.getMensCycle();
        lastPeriodYear = settingsStore.getMensLastEndDateY();
        lastPeriodMonth = settingsStore.getMensLastEndDateM();
        lastPeriodDay = settingsStore.getMensLastEndDateD();
        mensesReminderDays = settingsStore.getMensRemindDay();
        ovulationReminderDays = settingsStore.getOvulationRemindDay();
        reminderHour = settingsStore.getRemindTimeH();
        reminderMinute = settingsStore.getRemindTimeM();
    }

}
