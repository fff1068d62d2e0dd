/*
 * Shows the blood-pressure detection settings inside BPDetectActivity, using the
 * fragment_temp_detect layout with a blood-pressure icon: an on/off switch and a reminder interval
 * row. User input goes to a BPDetectFragmentPresenter, which drives the view back through the
 * BPDetectView methods setSwitchChecked, setIntervalText and showIntervalPicker. The presenter
 * must be handed in through setPresenter before initEvents runs, because initEvents calls start on
 * it; onDestroyView calls stop.
 */
package com.ixrinex.running.function.detectbp;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.control.NumberPickerView;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.view.AlertDialogView;

import unnamed.BPDetectFragmentPresenter;
import unnamed.BPDetectView;
import unnamed.ResourceUtils;

public class BPDetectFragment extends BaseFragment implements BPDetectView, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tb_temp_detect_switch)
    public ToggleButton tbSwitch;

    @BindView(R.id.ll_temp_detect_interval)
    public LinearLayout tbDetect;

    @BindView(R.id.tv_temp_detect_switch)
    public TextView tvSwitch;

    @BindView(R.id.tv_temp_detect_interval)
    public TextView tvInterval;

    @BindView(R.id.img_temp_icon)
    public ImageView imgIcon;

    private static final String ARG_PARAM1 = "param1";

    public static final String TAG = BPDetectFragment.class.getSimpleName();

    /**
     * Read from the arguments in initData; nothing else in this class uses it.
     */
    public String param;
    public View rootView2;

    /**
     * Null until setPresenter is called. initEvents, onCheckedChanged, onViewClick and
     * onDestroyView all dereference it.
     */
    public BPDetectFragmentPresenter presenter;


    public BPDetectFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_temp_detect;
    }

    /**
     * The value is stored in the argument bundle so it survives when the fragment manager
     * re-creates the fragment through the empty constructor.
     */
    public static BPDetectFragment newInstance(String param1) {
        BPDetectFragment fragment = new BPDetectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static accessor used by the picker dialog's confirm listener to reach whatever presenter the
     * fragment holds when OK is pressed.
     */
    public static BPDetectFragmentPresenter getPresenter(BPDetectFragment fragment) {
        return fragment.presenter;
    }

    @Override
    public void setSwitchChecked(boolean isChecked) {
        // Once initEvents has attached the listener, a change made here fires onCheckedChanged.
        // That reports back to presenter.onEnabledChanged and updates the switch label.
        tbSwitch.setChecked(isChecked);
    }

    @Override
    public void initView(View view) {
        this.rootView2 = view;
        imgIcon.setImageResource(R.mipmap.alarm_bp_icon);
    }

    @Override
    public void showIntervalPicker(String[] intervals, int initValue) {
        // Each call inflates a fresh picker view and builds a new dialog, so nothing is shared
        // between openings.
        View view = ResourceUtils.inflateView(R.layout.dialog_item_prcker);
        NumberPickerView picker = view.findViewById(R.id.picker_dialog_single);
        picker.setFocusable(true);
        picker.setFocusableInTouchMode(true);
        picker.updateDisplayedValues(intervals);
        // initValue positions the picker among the given labels. On OK, the picker's current value
        // from getValue goes to onIntervalSelected. Cancel passes false and nothing is reported.
        picker.setValue(initValue);
        AlertDialogView.ViewDialogListener listener = (isConfirm) -> {
            if (isConfirm) {
                int index = picker.getValue();
                getPresenter(this).onIntervalSelected(index);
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
        // The listener is attached before start, so if start sets the switch, the label updates
        // and onEnabledChanged is called too.
        tbSwitch.setOnCheckedChangeListener(this);
        presenter.start();

    }

    @Override
    public void setIntervalText(String interval) {
        tvInterval.setText(interval);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.tb_temp_detect_switch:
                // The presenter hears about every change, including ones made in code through
                // setSwitchChecked.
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

    @OnClick(R.id.ll_temp_detect_interval)
    public void onViewClick(View view) {
        presenter.showIntervalPicker();
    }

    @Override
    public void setPresenter(BPDetectFragmentPresenter presenter) {
        this.presenter = presenter;
    }

}
