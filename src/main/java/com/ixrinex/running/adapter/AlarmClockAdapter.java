/*
 * Shows reminders as rows, each with a start time as two-digit hour and minute, a label built from
 * the reminder type and a weekday repeat mask, and an on/off toggle. convert fills each recycled
 * row and attaches a fresh toggle listener that sends changes to onEnableToggled. onEnableToggled
 * either updates the Remind and reports it to the RemindItem listener, or refuses the change with
 * a toast and resets the toggle. Which type labels appear depends on a feature bit in the shared
 * SettingsStore, read on every bind.
 */
package com.ixrinex.running.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.control.recycler.BaseTurboAdapter;
import com.control.recycler.BaseViewHolder;
import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Remind;

import java.util.List;

import unnamed.RemindItem;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.ToastUtils2;
import unnamed.WeatherUtils;

public class AlarmClockAdapter extends BaseTurboAdapter<Remind, BaseViewHolder> {

    public RemindItem listener;
    /**
     * Read on every bind, so a change to the stored function config shows up when a row is next
     * bound.
     */
    public SettingsStore settings;

    public AlarmClockAdapter(Context context, List<Remind> dataSet, RemindItem listener) {
        super(context, dataSet);
        this.listener = listener;
        settings = SettingsStore.getInstance();
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new DevicesHolder(inflateItemView(R.layout.item_alarm_clock, parent));
    }

    @Override
    public void convert(BaseViewHolder baseHolder, Remind remind) {
        if (baseHolder instanceof DevicesHolder) {
            int hour = remind.getStartHour();
            int minute = remind.getStartMinute();
            int type = remind.getAlarmType();
            String time = WeatherUtils.formatTwoDigits(hour) + ":" + WeatherUtils.formatTwoDigits(minute);
            int repeat = remind.getRepeat();
            // Device supports distinct reminder types
            boolean hasRemindTypes = (settings.getBleFunctionConfig() & 0x2000000) != 0;
            StringBuilder typeBuilder = new StringBuilder();
            if (hasRemindTypes) {
                // Only types 2 and 0 add a label. Without the feature bit every row gets the
                // alarm-clock label instead.
                switch (type) {
                    case 2://用药提醒
                        typeBuilder.append(ResourceUtils.getString(R.string.alarm_type_medicine));
                        break;
                    case 0://普通提醒
                        typeBuilder.append(ResourceUtils.getString(R.string.alarm_type_general));
                        break;
                }
            } else {
                typeBuilder.append(ResourceUtils.getString(R.string.alarm_type_alarm_clock));
            }
            // This comma is always appended, so the substring below can drop one trailing
            // character without going out of range.
            typeBuilder.append(",");
            String repeatDesStr;
            // repeat is a weekday mask from 0x01 (Monday) to 0x40 (Sunday). 0x7F, all seven bits,
            // gives the every-day text, and 0 gives the one-time text; both keep the type label
            // and comma in front.
            if (repeat == 0x7F) {
                repeatDesStr = typeBuilder.append(ResourceUtils.getString(R.string.alarm_repeat_every)).toString();
            } else if (repeat == 0) {
                repeatDesStr = typeBuilder.append(ResourceUtils.getString(R.string.alarm_repeat_one)).toString();
            } else {
                // Each set bit adds its day and a comma, in Monday-to-Sunday order. For example,
                // repeat 0x05 (0x01|0x04) adds Mon, then Wed.
                if ((repeat & 0x01) != 0) {
                    typeBuilder.append(ResourceUtils.getString(R.string.alarm_repeat_mon));
                    typeBuilder.append(",");
                }
                if ((repeat & 0x02) != 0) {
                    typeBuilder.append(ResourceUtils.getString(R.string.alarm_repeat_tue));
                    typeBuilder.append(",");
                }
                if ((repeat & 0x04) != 0) {
                    typeBuilder.append(ResourceUtils.getString(R.string.alarm_repeat_wed));
                    typeBuilder.append(",");
                }
                if ((repeat & 0x08) != 0) {
                    typeBuilder.append(ResourceUtils.getString(R.string.alarm_repeat_thu));
                    typeBuilder.append(",");
                }
                if ((repeat & 0x10) != 0) {
                    typeBuilder.append(ResourceUtils.getString(R.string.alarm_repeat_fri));
                    typeBuilder.append(",");
                }
                if ((repeat & 0x20) != 0) {
                    typeBuilder.append(ResourceUtils.getString(R.string.alarm_repeat_sat));
                    typeBuilder.append(",");
                }
                if ((repeat & 0x40) != 0) {
                    typeBuilder.append(ResourceUtils.getString(R.string.alarm_repeat_sun));
                    typeBuilder.append(",");
                }
                // Removes the last comma, so 0x05 ends as label,Mon,Wed. If none of bits
                // 0x01..0x40 is set, as with 0x80, the comma removed is the one after the type
                // label.
                repeatDesStr = typeBuilder.substring(0, typeBuilder.length() - 1);
            }
            boolean isEnable = remind.isEnable();
            DevicesHolder holder = (DevicesHolder) baseHolder;
            holder.tvTime.setText(time);
            holder.tvRepeat.setText(repeatDesStr);
            // A recycled holder still carries the listener for the Remind it showed before.
            // Clearing it first stops setChecked from firing that old listener and changing the
            // wrong reminder.
            holder.tbEnable.setOnCheckedChangeListener(null);
            holder.tbEnable.setChecked(isEnable);
            // The lambda captures this row's holder and Remind. The position is read only when the
            // toggle changes, so it reflects moves made after binding.
            holder.tbEnable.setOnCheckedChangeListener((buttonView, isChecked) -> AlarmClockAdapter.this.onEnableToggled(baseHolder, remind, buttonView, isChecked));
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        // All rows share one view type, so onCreateDefViewHolder ignores viewType.
        return 1;
    }

    public class DevicesHolder extends BaseViewHolder {
        @BindView(R.id.tv_alarm_item_time)
        public TextView tvTime;
        @BindView(R.id.tv_alarm_item_repeat)
        public TextView tvRepeat;
        @BindView(R.id.tb_alarm_item_enable)
        public ToggleButton tbEnable;

        public DevicesHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The new state is written into the remind and passed to the listener, with the row's current
     * adapter position, only when WeatherUtils.isDefaultUnitMode() is true. Otherwise a
     * not-connected toast is shown, the remind is not changed and the toggle is set back.
     */
    private void onEnableToggled(BaseViewHolder holder, Remind remind,
                                 CompoundButton buttonView, boolean isChecked) {
        if (WeatherUtils.isDefaultUnitMode()) {
            int position = holder.getAdapterPosition();
            remind.setEnable(isChecked);
            listener.onRemindEnableChanged(position, remind);
        } else if (isChecked != remind.isEnable()) {
            String msg = ResourceUtils.getString(R.string.device_not_connect);
            ToastUtils2.showToast(mContext, msg);
            buttonView.setChecked(remind.isEnable());
        }
    }
}
