/*
 * Shows and edits drink reminders: a RecyclerView of Remind items, a seven-day repeat selector and
 * an on/off switch. User input goes to a DrinkPresenter supplied through setPresenter. The
 * presenter pushes state back through the DrinkView callbacks, such as setRemindList, updateItem,
 * setRepeatDays, updateSwitchState, showTimePicker and closePage. initView hands the presenter to
 * the adapter and initEvents calls start, so setPresenter has to happen before those run. refresh
 * runs on every resume, and unregister runs when the view is destroyed.
 */
package com.ixrinex.running.function.drink;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.control.NumberPickerView;
import com.control.recycler.ItemDecoration;
import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Remind;
import com.ixrinex.running.adapter.DrinkAdapter;
import com.ixrinex.running.base.BaseFragment;
import com.ixrinex.running.view.AlertDialogView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrinkPresenter;
import unnamed.DrinkView;
import unnamed.ResourceUtils;

public class DrinkFragment extends BaseFragment implements DrinkView,
        CompoundButton.OnCheckedChangeListener {

    public static final String TAG = DrinkFragment.class.getSimpleName();

    /**
     * Holds the "param1" argument, read back in initData.
     */
    public String param;
    @BindView(R.id.rv_drink_list)
    public RecyclerView rvDrinkView;
    @BindView(R.id.tv_remind_repeat_mon)
    public TextView tvMon;
    @BindView(R.id.tv_remind_repeat_tue)
    public TextView tvTue;
    @BindView(R.id.tv_remind_repeat_wed)
    public TextView tvWed;
    @BindView(R.id.tv_remind_repeat_thu)
    public TextView tvThu;
    @BindView(R.id.tv_remind_repeat_fri)
    public TextView tvFri;
    @BindView(R.id.tv_remind_repeat_sat)
    public TextView tvSat;
    @BindView(R.id.tv_remind_repeat_sun)
    public TextView tvSun;
    @BindView(R.id.tb_drink_switch)
    public ToggleButton tbSwitch;
    @BindView(R.id.tv_drink_switch)
    public TextView tvSwitch;

    /**
     * Local repeat state for each day. Clicks toggle these flags and setRepeatDays overwrites
     * them, and they must match the highlight that updateRepeatView draws.
     */
    public boolean repeatMon = false;
    public boolean repeatTue = false;
    public boolean repeatWed = false;
    public boolean repeatThu = false;
    public boolean repeatFri = false;
    public boolean repeatSat = false;
    public boolean repeatSun = false;

    public DrinkAdapter adapter;
    /**
     * Holds the view passed to initView.
     */
    public View rootView5;
    public DrinkPresenter presenter;

    public DrinkFragment() {
    }

    /**
     * Puts the value in the arguments bundle, so initData can read it again after the fragment is
     * recreated.
     */
    public static DrinkFragment newInstance(String param1) {
        DrinkFragment fragment = new DrinkFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments are null when the fragment was built without newInstance, and param then stays
        // null.
        if (getArguments() != null) {
            param = getArguments().getString("param1");
        }
    }

    @Override
    public void initEvents() {
        // The listener is registered before start. Any switch change the presenter makes through
        // updateSwitchState from then on also passes through onCheckedChanged.
        tbSwitch.setOnCheckedChangeListener(this);
        presenter.start();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only tbSwitch is registered with this listener, so its id is the one handled case.
        switch (buttonView.getId()) {
            case R.id.tb_drink_switch:
                // Tells the presenter first, then sets the label to match the new state.
                presenter.setRemindSwitch(isChecked);
                if (isChecked){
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
        // Runs on every resume, so the screen reloads its state when the user returns to it.
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        // Called before the base class handles view destruction, so the presenter stops working
        // with this view while the fragment object itself may still exist.
        presenter.unregister();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_drink;
    }

    //初始化View
    @Override
    public void initView(View view) {
        this.rootView5 = view;

        rvDrinkView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts empty, and setRemindList fills it later.
        List<Remind> moreList = new ArrayList<Remind>();
        adapter = new DrinkAdapter(activity, moreList, presenter);
        rvDrinkView.setAdapter(adapter);
        // Adds row separators in the divider colour.
        ItemDecoration decoration = new ItemDecoration(
                1,
                25,
                ResourceUtils.getColor(R.color.colorDivider),
                1);
        rvDrinkView.addItemDecoration(decoration);
    }

    @OnClick({R.id.tv_remind_repeat_mon, R.id.tv_remind_repeat_tue,
            R.id.tv_remind_repeat_wed, R.id.tv_remind_repeat_thu, R.id.tv_remind_repeat_fri,
            R.id.tv_remind_repeat_sat, R.id.tv_remind_repeat_sun})
    public void onViewClick(View v) {
        // Each case flips its day's flag, redraws that day's view, then sends the new value. For
        // example, with Monday off, a click sets repeatMon to true, draws the selected background
        // and calls setMonRepeat(true).
        switch (v.getId()) {
            case R.id.tv_remind_repeat_mon:
                repeatMon = !repeatMon;
                updateRepeatView(repeatMon, tvMon);
                presenter.setMonRepeat(repeatMon);
                break;
            case R.id.tv_remind_repeat_tue:
                repeatTue = !repeatTue;
                updateRepeatView(repeatTue, tvTue);
                presenter.setTueRepeat(repeatTue);
                break;
            case R.id.tv_remind_repeat_wed:
                repeatWed = !repeatWed;
                updateRepeatView(repeatWed, tvWed);
                presenter.setWedRepeat(repeatWed);
                break;
            case R.id.tv_remind_repeat_thu:
                repeatThu = !repeatThu;
                updateRepeatView(repeatThu, tvThu);
                presenter.setThuRepeat(repeatThu);
                break;
            case R.id.tv_remind_repeat_fri:
                repeatFri = !repeatFri;
                updateRepeatView(repeatFri, tvFri);
                presenter.setFriRepeat(repeatFri);
                break;
            case R.id.tv_remind_repeat_sat:
                repeatSat = !repeatSat;
                updateRepeatView(repeatSat, tvSat);
                presenter.setSatRepeat(repeatSat);
                break;
            case R.id.tv_remind_repeat_sun:
                repeatSun = !repeatSun;
                updateRepeatView(repeatSun, tvSun);
                presenter.setSunRepeat(repeatSun);
                break;
            default:
                break;
        }
    }

    /**
     * true draws the selected background with white text. false draws the default background with
     * the textAlarmRepeat colour.
     */
    public final void updateRepeatView(boolean select, TextView tv) {
        if (select) {
            tv.setBackgroundResource(R.mipmap.alarm_week_repeat_select);
            tv.setTextColor(ResourceUtils.getColor(R.color.colorWhite));
        } else {
            tv.setBackgroundResource(R.mipmap.alarm_week_repeat_default);
            tv.setTextColor(ResourceUtils.getColor(R.color.textAlarmRepeat));
        }
    }

    @Override
    public void setPresenter(DrinkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setRemindList(List<Remind> list) {
        // Replaces the adapter's whole data set.
        adapter.setNewData(list);
    }

    @Override
    public void updateItem(int pos, Remind drink, int pay) {
        // Replaces the entry at pos in the adapter's data and notifies with pay as the change
        // payload, so only that row rebinds. pos must be a valid index in that data.
        adapter.getData().set(pos, drink);
        adapter.notifyItemChanged(pos, pay);
    }

    @Override
    public void showTimePicker(String[] hous, String[] miss, int hour, int minute, final int index) {
        View inflate = ResourceUtils.inflateView(R.layout.dialog_item_prcker1);
        final NumberPickerView pvTimeHour = (NumberPickerView) inflate.findViewById(R.id.picker_dialog_hour);
        final NumberPickerView pvTimeMinute = (NumberPickerView) inflate.findViewById(R.id.picker_dialog_minute);

        pvTimeHour.setFocusable(true);
        pvTimeHour.setFocusableInTouchMode(true);
        // Labels come from the presenter. On OK, the code reads back getValue, which is the picker
        // value and not the label string.
        pvTimeHour.updateDisplayedValues(hous);
        pvTimeHour.setValue(hour);

        pvTimeMinute.setFocusable(true);
        pvTimeMinute.setFocusableInTouchMode(true);
        pvTimeMinute.updateDisplayedValues(miss);
        pvTimeMinute.setValue(minute);

        AlertDialogView dialogView = new AlertDialogView(activity);
        dialogView.setTitle(ResourceUtils.getString(R.string.alarm_time));
        dialogView.setInflateVeiw(inflate);
        dialogView.setPositiveColor(ResourceUtils.getColor(R.color.textPrimary));

        String ok = ResourceUtils.getString(R.string.ok);
        String cancelStr = ResourceUtils.getString(R.string.cancel);
        dialogView.setButtons(ok, cancelStr,
                new AlertDialogView.ViewDialogListener() {
                    @Override
                    public void onResult(boolean isOk) {
                        // Cancel reports isOk as false and leaves the reminder unchanged.
                        if (isOk) {
                            int hour = pvTimeHour.getValue();
                            int minute = pvTimeMinute.getValue();
                            presenter.updateTime(hour, minute, index);
                        }
                    }
                });
        dialogView.show();
    }

    @Override
    public void updateSwitchState(boolean open) {
        // setChecked calls onCheckedChanged only when the state actually changes. That call also
        // invokes presenter.setRemindSwitch with the same value. The label is set here as well, to
        // cover the case where the state does not change.
        tbSwitch.setChecked(open);
        if (open){
            tvSwitch.setText(R.string.remind_open);
        } else {
            tvSwitch.setText(R.string.remind_close);
        }
    }

    @Override
    public void closePage() {
        // Finishes the host activity, not just this fragment.
        activity.finish();
    }

    // Bit 0 is Monday, bit 6 is Sunday
    @Override
    public void setRepeatDays(int repeatDays) {
        // Replaces all seven flags without notifying the presenter. Bits above 0x40 are ignored.
        // Example: 0x41 (65) sets Monday and Sunday and clears the other five days.
        repeatMon = (repeatDays & 0x01) != 0;
        repeatTue = (repeatDays & 0x02) != 0;
        repeatWed = (repeatDays & 0x04) != 0;
        repeatThu = (repeatDays & 0x08) != 0;
        repeatFri = (repeatDays & 0x10) != 0;
        repeatSat = (repeatDays & 0x20) != 0;
        repeatSun = (repeatDays & 0x40) != 0;

        // Redraws every day, so days that were just cleared also lose their highlight.
        updateRepeatView(repeatMon, tvMon);
        updateRepeatView(repeatTue, tvTue);
        updateRepeatView(repeatWed, tvWed);
        updateRepeatView(repeatThu, tvThu);
        updateRepeatView(repeatFri, tvFri);
        updateRepeatView(repeatSat, tvSat);
        updateRepeatView(repeatSun, tvSun);
    }

}
