/*
 * Screen for the do-not-disturb settings, driven by a DisturbPresenter: the presenter pushes state
 * through showSwitchState, showStartTime, showEndTime and showTimePicker, while switch toggles,
 * row taps and picker confirmations go back to it. setPresenter must run before initEvents and
 * onResume, which call the presenter directly. The field startSelected is shared state: a row tap
 * sets it, and the time picker reads it both for its title and, on confirm, to choose between
 * setStartTime and setEndTime.
 */
package com.ixrinex.running.function.disturb;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.control.NumberPickerView;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.view.AlertDialogView;

import unnamed.DisturbPresenter;
import unnamed.DisturbView;
import unnamed.ResourceUtils;

/**
 * 勿扰
 */
public class DisturbFragment extends BaseFragment implements DisturbView, CompoundButton.OnCheckedChangeListener {

    public static final String TAG = DisturbFragment.class.getSimpleName();
    public DisturbPresenter presenter;

    public String param;

    public View rootView4;

    /**
     * Says which time the next picker edits; it is read when the dialog is confirmed, not when it
     * opens.
     */
    public boolean startSelected = true;

    @BindView(R.id.tb_disturb_switch)
    public ToggleButton tbSwitch;
    @BindView(R.id.ll_disturb_start)
    public LinearLayout llStart;
    @BindView(R.id.ll_disturb_end)
    public LinearLayout llEnd;
    @BindView(R.id.tv_disturb_switch)
    public TextView tvSwitch;
    @BindView(R.id.tv_disturb_start)
    public TextView tvStart;
    @BindView(R.id.tv_disturb_end)
    public TextView tvEnd;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_disturb;
    }

    public static DisturbFragment newInstance(String param) {
        DisturbFragment fragment = new DisturbFragment();
        Bundle args = new Bundle();
        args.putString("param1", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        rootView4 = rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            param = getArguments().getString("param1");
        }
    }

    @Override
    public void initEvents() {
        // With the listener attached, any later showSwitchState that changes the checked state
        // also reaches presenter.setDisturbEnabled through onCheckedChanged, since setChecked
        // notifies on a change.
        tbSwitch.setOnCheckedChangeListener(this);
        presenter.start();
    }

    @Override
    public void setPresenter(DisturbPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // Only the switch is registered, so other ids fall through with no effect; the label
            // logic matches showSwitchState.
            case R.id.tb_disturb_switch:
                presenter.setDisturbEnabled(isChecked);
                if (isChecked) {
                    tvSwitch.setText(R.string.remind_open);
                } else {
                    tvSwitch.setText(R.string.remind_close);
                }
                break;
        }

    }


    @OnClick({R.id.ll_disturb_start, R.id.ll_disturb_end})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_disturb_start:
                // The flag is set before selectTimeType so a following showTimePicker and its
                // confirm callback act on the tapped row's time.
                startSelected = true;
                presenter.selectTimeType(startSelected);
                break;
            case R.id.ll_disturb_end:
                startSelected = false;
                presenter.selectTimeType(startSelected);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume to pull current settings from the presenter.
        presenter.refresh();
    }

    @Override
    public void showSwitchState(boolean selected) {
        tbSwitch.setChecked(selected);
        if (selected) {
            tvSwitch.setText(R.string.remind_open);
        } else {
            tvSwitch.setText(R.string.remind_close);
        }
    }

    @Override
    public void showStartTime(String startTime) {
        tvStart.setText(startTime);
    }

    @Override
    public void showEndTime(String endTime) {
        tvEnd.setText(endTime);
    }

    @Override
    public void showTimePicker(String[] hourTexts, String[] minuteTexts, int hour, int minute) {
        View contentView = ResourceUtils.inflateView(R.layout.dialog_item_prcker1);
        NumberPickerView pickerHour = contentView.findViewById(R.id.picker_dialog_hour);
        NumberPickerView pickerMinute = contentView.findViewById(R.id.picker_dialog_minute);

        pickerHour.setFocusable(true);
        pickerHour.setFocusableInTouchMode(true);
        // The given text arrays become the displayed values, and hour and minute become the
        // initial picker values.
        pickerHour.updateDisplayedValues(hourTexts);
        pickerHour.setValue(hour);

        pickerMinute.setFocusable(true);
        pickerMinute.setFocusableInTouchMode(true);
        pickerMinute.updateDisplayedValues(minuteTexts);
        pickerMinute.setValue(minute);

        AlertDialogView dialogView = new AlertDialogView(activity);
        // Title follows startSelected, e.g. after tapping the end row it reads as the end-time
        // title.
        dialogView.setTitle(startSelected ? ResourceUtils.getString(R.string.remind_star) : ResourceUtils.getString(R.string.remind_end));
        dialogView.setInflateVeiw(contentView);
        dialogView.setPositiveColor(ResourceUtils.getColor(R.color.textPrimary));
        String btnPositive = ResourceUtils.getString(R.string.ok);
        String btnNegative = ResourceUtils.getString(R.string.cancel);
        dialogView.setButtons(btnPositive, btnNegative, new AlertDialogView.ViewDialogListener() {
            @Override
            public void onResult(boolean isPositive) {
                // Cancel leaves the stored times untouched; confirm sends the picker values as
                // they stand.
                if (isPositive) {
                    int hour = pickerHour.getValue();
                    int minute = pickerMinute.getValue();
                    if (startSelected) {
                        presenter.setStartTime(hour, minute);
                    } else {
                        presenter.setEndTime(hour, minute);
                    }
                }
            }
        });
        dialogView.show();
    }
}
