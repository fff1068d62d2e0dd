/*
 * Lists Remind entries as drink reminder rows showing a name, a start time and an enable toggle,
 * and passes edits on to a DrinkPresenter. Rows are filled in convertPayloads. With no payload the
 * whole row is set up and its listeners attached, while a payload only refreshes the time text. A
 * toggle change goes through onEnableChanged, which either updates the Remind and reports it or
 * puts the toggle back. A tap on the time text asks the presenter to handle that row through
 * onTimeClick.
 */
package com.ixrinex.running.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.control.recycler.BaseTurboAdapter;
import com.control.recycler.BaseViewHolder;
import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.Remind;

import java.util.List;

import unnamed.DrinkPresenter;
import unnamed.ResourceUtils;
import unnamed.ToastUtils2;
import unnamed.WeatherUtils;

public class DrinkAdapter extends BaseTurboAdapter<Remind, BaseViewHolder>{

    /**
     * Receives both time taps and enable changes; it is called without a null check, so it must be
     * set.
     */
    public DrinkPresenter listener;

    public DrinkAdapter(Context context, List<Remind> datas, DrinkPresenter listener) {
        super(context, datas);
        this.listener = listener;
    }

    @Override
    public int getDefItemViewType(int position) {
        return 1;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DrinkHolder(inflateItemView(R.layout.item_drink, parent));
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @Nullable Remind item) {

    }

    @Override
    public void convertPayloads(@NonNull BaseViewHolder holder, @Nullable Remind remind, @NonNull List<Object> payloads) {
        if (holder instanceof DrinkHolder) {
            int hour = remind.getStartHour();
            int minute = remind.getStartMinute();
            // Hour and minute each go through formatTwoDigits and are joined with a colon.
            String time = WeatherUtils.formatTwoDigits(hour) + ":"
                    + WeatherUtils.formatTwoDigits(minute);
            boolean isEnable = remind.isEnable();
            String name = "";
            if (payloads.isEmpty()) {
                int index = holder.getAdapterPosition();
                // Names come from a string array by adapter position, for positions 0 through 8;
                // rows further down keep the empty name.
                if (index <= 8) {
                    // 名称
                    String[] names = ResourceUtils.getStringArray(R.array.drink_name_arr);
                    name = names[index];
                }
                DrinkHolder drinkHolder = (DrinkHolder) holder;
                drinkHolder.tvTime.setText(time);
                drinkHolder.tvName.setText(name);
                // Cleared before setChecked so that showing a recycled row's stored state does not
                // run onEnableChanged.
                drinkHolder.tbEnable.setOnCheckedChangeListener(null);
                drinkHolder.tbEnable.setChecked(isEnable);
                drinkHolder.tbEnable.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    onEnableChanged(holder, remind, buttonView, isChecked);
                });
                drinkHolder.tvTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the tap happens rather than at bind time, so
                        // it follows the row if items move.
                        int index = holder.getAdapterPosition();
                        listener.onTimeClick(index);
                    }
                });
            } else {
                // The first payload is unboxed to an int. Only the value 0 rewrites the time, and
                // any other value leaves the row unchanged.
                int isTime = (int) payloads.get(0);
                if (isTime == 0) {
                    DrinkHolder drinkHolder = (DrinkHolder) holder;
                    drinkHolder.tvTime.setText(time);
                }
            }
        }
    }

    /**
     * Decides on isDefaultUnitMode whether a toggle change is accepted. Accepted changes update
     * the Remind and reach the presenter with the row's current adapter position.
     */
    private void onEnableChanged(BaseViewHolder holder, Remind remind, CompoundButton buttonView, boolean isChecked) {
        // When isDefaultUnitMode is false, the remind is neither updated nor reported: a toast is
        // shown and the toggle is set back.
        if (WeatherUtils.isDefaultUnitMode()) {
            int position = holder.getAdapterPosition();
            // The Remind from the adapter's list is changed in place before the presenter hears of
            // it, so the list already holds the new state.
            remind.setEnable(isChecked);
            listener.onRemindChanged(position, remind);
        } else if (isChecked != remind.isEnable()) {
            String tip = ResourceUtils.getString(R.string.device_not_connect);
            ToastUtils2.showToast(mContext, tip);
            buttonView.setChecked(remind.isEnable());
        }
    }

    public class DrinkHolder extends BaseViewHolder {
        @BindView(R.id.tv_item_drink_name)
        public TextView tvName;
        @BindView(R.id.tv_item_drink_time)
        public TextView tvTime;
        @BindView(R.id.tb_item_drink)
        public ToggleButton tbEnable;

        public DrinkHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
