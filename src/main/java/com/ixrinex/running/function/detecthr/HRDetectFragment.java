/*
 * Shows heart-rate monitoring settings inside HRDetectActivity and turns picker dialogs into
 * presenter calls. Row taps are forwarded to the presenter, which calls back showIntervalPicker or
 * showRangePicker with labels and a start value. A confirmed choice returns through
 * onSleepSelected, onLowRateSelected or onHighRateSelected. The presenter must arrive through
 * setPresenter before initEvents starts it, and onDestroyView stops it. showRangeFields is the
 * only code here that makes the low and high rows visible.
 */
package com.ixrinex.running.function.detecthr;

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

import unnamed.HeartRatePresenterContract;
import unnamed.HeartRateRemindView;
import unnamed.ResourceUtils;

/**
 * Screen with a switch plus interval, low and high heart rate rows. Taps go to
 * HeartRatePresenterContract, which drives this view through HeartRateRemindView.
 */
public class HRDetectFragment extends BaseFragment implements HeartRateRemindView, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tb_hr_detect_switch)
    public ToggleButton tbSwitch;

    @BindView(R.id.ll_hr_detect_interval)
    public LinearLayout llDetect;

    @BindView(R.id.ll_hr_detect_low)
    public LinearLayout llLow;

    @BindView(R.id.ll_hr_detect_high)
    public LinearLayout llHigh;

    @BindView(R.id.tv_hr_detect_switch)
    public TextView tvSwitch;

    @BindView(R.id.tv_hr_detect_interval)
    public TextView tvInterval;

    @BindView(R.id.tv_hr_detect_low)
    public TextView tvLow;

    @BindView(R.id.tv_hr_detect_high)
    public TextView tvHigh;

    private static final String ARG_PARAM1 = "param1";

    public static final String TAG = HRDetectFragment.class.getSimpleName();

    public String param;
    public View rootView3;

    /**
     * Null until setPresenter is called; every event handler below dereferences it.
     */
    public HeartRatePresenterContract presenter;


    public HRDetectFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hr_detect;
    }

    /**
     * The argument is kept in the bundle so it survives re-creation; only initData reads it back.
     */
    public static HRDetectFragment newInstance(String param1) {
        HRDetectFragment fragment = new HRDetectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showRangeFields() {
        // Nothing in this class hides these rows again once shown.
        llLow.setVisibility(View.VISIBLE);
        llHigh.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLowText(String value) {
        tvLow.setText(value);
    }

    @Override
    public void setSwitchChecked(boolean isChecked) {
        tbSwitch.setChecked(isChecked);
    }

    @Override
    public void closePage() {
        // Finishes the host activity, so the whole screen closes, not just this fragment. It
        // relies on the BaseFragment activity field being set.
        activity.finish();
    }

    @Override
    public void setHighText(String value) {
        tvHigh.setText(value);
    }

    @Override
    public void initView(View view) {
        this.rootView3 = view;
    }

    @Override
    public void showIntervalPicker(String[] intervals, int initValue) {
        View view = ResourceUtils.inflateView(R.layout.dialog_item_prcker);
        NumberPickerView picker = view.findViewById(R.id.picker_dialog_single);
        picker.setFocusable(true);
        picker.setFocusableInTouchMode(true);
        picker.updateDisplayedValues(intervals);
        picker.setValue(initValue);
        AlertDialogView.ViewDialogListener listener = (isConfirm) -> {
            if (isConfirm) {
                int index = picker.getValue();
                // The confirmed picker value goes to onSleepSelected; pressing cancel reports
                // nothing.
                presenter.onSleepSelected(index);
            }
        };

        AlertDialogView dialogView = new AlertDialogView(activity);
        dialogView.setTitle(ResourceUtils.getString(R.string.remind_after));
        dialogView.setInflateVeiw(view);
        dialogView.setUnit("(" + ResourceUtils.getString(R.string.detail_sleep_minute) + ")");
        dialogView.setPositiveColor(ResourceUtils.getColor(R.color.textPrimary));
        String btnConfirm = ResourceUtils.getString(R.string.ok);
        String btnCancel = ResourceUtils.getString(R.string.cancel);
        dialogView.setButtons(btnConfirm, btnCancel, listener);
        dialogView.show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            param = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void initEvents() {
        // The listener is attached before start, so if start sets the switch, onEnabledChanged and
        // the label update run too.
        tbSwitch.setOnCheckedChangeListener(this);
        presenter.start();

    }

    @Override
    public void showRangePicker(String[] intervals, int initValue, boolean isLow) {
        View view = ResourceUtils.inflateView(R.layout.dialog_item_prcker);
        NumberPickerView picker = view.findViewById(R.id.picker_dialog_single);
        picker.setFocusable(true);
        picker.setFocusableInTouchMode(true);
        picker.updateDisplayedValues(intervals);
        picker.setValue(initValue);
        // The listener captures the picker and isLow, so the later dialog result reaches the right
        // bound. isLow also picks the title, while both bounds share the home_hr_unit suffix.
        AlertDialogView.ViewDialogListener listener = (isConfirm) -> {
            applyPickedValue(picker, isLow, isConfirm);
        };

        AlertDialogView dialogView = new AlertDialogView(activity);
        if (isLow) {
            dialogView.setTitle(ResourceUtils.getString(R.string.heart_detect_low));
        } else {
            dialogView.setTitle(ResourceUtils.getString(R.string.heart_detect_high));
        }
        dialogView.setInflateVeiw(view);
        dialogView.setUnit("(" + ResourceUtils.getString(R.string.home_hr_unit) + ")");
        dialogView.setPositiveColor(ResourceUtils.getColor(R.color.textPrimary));
        String btnConfirm = ResourceUtils.getString(R.string.ok);
        String btnCancel = ResourceUtils.getString(R.string.cancel);

        dialogView.setButtons(btnConfirm, btnCancel, listener);
        dialogView.show();
    }

    private void applyPickedValue(NumberPickerView picker, boolean isLow, boolean isConfirm) {
        // Cancel returns here without telling the presenter. Otherwise, for example, confirming
        // the low dialog at picker value 3 calls onLowRateSelected(3), and the high dialog would
        // call onHighRateSelected(3).
        if (!isConfirm) return;
        int index = picker.getValue();
        if (isLow) {
            presenter.onLowRateSelected(index);
        } else {
            presenter.onHighRateSelected(index);
        }
    }

    @Override
    public void setIntervalText(String interval) {
        tvInterval.setText(interval);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.tb_hr_detect_switch:
                // Called for changes made in code through setSwitchChecked as well as for user
                // taps.
                presenter.onEnabledChanged(isChecked);
                if (isChecked) {
                    tvSwitch.setText(R.string.remind_open);
                } else {
                    tvSwitch.setText(R.string.remind_close);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // stop runs before the base teardown, while the views and the presenter are still in
        // place.
        presenter.stop();
        super.onDestroyView();
    }

    @OnClick({R.id.ll_hr_detect_interval, R.id.ll_hr_detect_low, R.id.ll_hr_detect_high})
    public void onViewClick(View view) {
        // One handler serves three rows, chosen by view id. Each case only forwards the tap to the
        // presenter; an unknown id does nothing.
        switch (view.getId()) {
            case R.id.ll_hr_detect_interval:
                presenter.showIntervalPicker();
                break;
            case R.id.ll_hr_detect_low:
                presenter.showLowRatePicker();
                break;
            case R.id.ll_hr_detect_high:
                presenter.showHighRatePicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(HeartRatePresenterContract presenterContract) {
        this.presenter = presenterContract;
    }

}
