/*
 * Temperature detection settings fragment that serves as the TempDetectView for its presenter. The
 * toggle reports on/off changes to the presenter and updates its label, and a tap on the interval
 * row asks the presenter to show the picker. The presenter pushes state back through setSwitch,
 * showInterval and showIntervalPicker. setPresenter must run before initEvents, onCheckedChanged,
 * a click or onDestroy, since each of these calls the presenter without a null check.
 */
package com.ixrinex.running.function.detecttemp;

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

import unnamed.ResourceUtils;
import unnamed.TempDetectPresenter;
import unnamed.TempDetectView;

public class TempDetectFragment extends BaseFragment implements TempDetectView,CompoundButton.OnCheckedChangeListener{

    public static final String TAG = TempDetectFragment.class.getSimpleName();
    public String param;
    public TempDetectPresenter presenter;
    public View rootView6;
    @BindView(R.id.tv_temp_detect_switch) public TextView tvSwitch;
    @BindView(R.id.tv_temp_detect_interval) public TextView tvInterval;
    @BindView(R.id.tb_temp_detect_switch) public ToggleButton tbSwitch;
    @BindView(R.id.ll_temp_detect_interval) public LinearLayout tbDetect;

    @Override
    public void initView(View view) {
        rootView6 = view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // param stays null when the fragment has no arguments; newInstance always supplies
        // "param1".
        if (getArguments() != null) {
            param = getArguments().getString("param1");
        }
    }

    @Override
    public void initEvents() {
        // The listener is registered before start(). If start() leads to a setSwitch call that
        // changes the state, the platform fires onCheckedChanged for that programmatic change too,
        // which calls presenter.setEnabled and sets the label.
        tbSwitch.setOnCheckedChangeListener(this);
        presenter.start();
    }

    @Override
    public void setPresenter(TempDetectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setSwitch(boolean enabled) {
        // setChecked notifies the listener only when the checked state actually changes, so
        // passing the current value leaves tvSwitch untouched.
        tbSwitch.setChecked(enabled);
    }

    @Override
    public void showInterval(String interval) {
        tvInterval.setText(interval);
    }

    @Override
    public void showIntervalPicker(String[] strings, int currentValue) {
        // The picker is filled with the given labels and preselected at currentValue. On OK its
        // current value, on the same scale as currentValue, goes to onIntervalSelected; cancel
        // changes nothing.
        View contentView = ResourceUtils.inflateView(R.layout.dialog_item_prcker);
        final NumberPickerView pickerMyColor = (NumberPickerView) contentView.findViewById(R.id.picker_dialog_single);
        pickerMyColor.setFocusable(true);
        pickerMyColor.setFocusableInTouchMode(true);
        pickerMyColor.updateDisplayedValues(strings);
        pickerMyColor.setValue(currentValue);

        AlertDialogView alertDialogView = new AlertDialogView(activity);
        alertDialogView.setTitle(ResourceUtils.getString(R.string.remind_after));
        alertDialogView.setInflateVeiw(contentView);
        // The unit label is the detail_sleep_minute string wrapped in parentheses.
        alertDialogView.setUnit("("+ResourceUtils.getString(R.string.detail_sleep_minute)+")");
        alertDialogView.setPositiveColor(ResourceUtils.getColor(R.color.textPrimary));
        String cancel = ResourceUtils.getString(R.string.cancel);
        String ok = ResourceUtils.getString(R.string.ok);
        alertDialogView.setButtons(ok, cancel, new AlertDialogView.ViewDialogListener() {
            @Override
            public void onResult(boolean confirm) {
                if (confirm) {
                    int value = pickerMyColor.getValue();
                    // The presenter is read when the button is pressed, through the outer
                    // instance, so it is whatever setPresenter stored last.
                    TempDetectPresenter p = TempDetectFragment.this.presenter;
                    p.onIntervalSelected(value);
                }
            }
        });
        alertDialogView.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_temp_detect;
    }


    /**
     * Stores param1 in the arguments bundle, which initData reads back. Unlike constructor values,
     * arguments survive when the platform recreates the fragment.
     */
    public static TempDetectFragment newInstance(String param1) {
        TempDetectFragment fragment = new TempDetectFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The id check limits the handler to the detect switch. The presenter is told first, then
        // the label follows the new state: true shows remind_open and false shows remind_close.
        if(compoundButton.getId() == R.id.tb_temp_detect_switch){
            presenter.setEnabled(b);
            if (b){
                tvSwitch.setText(R.string.remind_open);
            }else {
                tvSwitch.setText(R.string.remind_close);
            }
        }
    }

    @OnClick(R.id.ll_temp_detect_interval)
    public void onViewClick(View view){
        presenter.showIntervalPicker();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The presenter's onDestroy runs before the base class teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
