/*
 * Lists UricAcid readings with the same row layout and holder shape as the blood sugar list, one
 * row per reading. onCreateDefViewHolder inflates the blood sugar item layout into this file's own
 * BloodSugarHolder. convert then writes the time of day, the integer value and the uric acid unit
 * into it. Every position reports one view type.
 */
package com.ixrinex.running.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.control.recycler.BaseTurboAdapter;
import com.control.recycler.BaseViewHolder;
import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.UricAcid;

import java.util.List;

import unnamed.WeatherUtils;

public class DetailsUAAdapter extends BaseTurboAdapter<UricAcid, BaseViewHolder> {

    public DetailsUAAdapter(Context context, List<UricAcid> data) {
        super(context, data);
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {

        return new BloodSugarHolder(inflateItemView(R.layout.item_details_bs_data, parent));

    }

    @Override
    protected void convert(BaseViewHolder holder, UricAcid item) {


        // Only holders created by onCreateDefViewHolder match this check; any other holder is
        // skipped.
        if (holder instanceof BloodSugarHolder){
            // The value is an int and, unlike the blood sugar list, is not rounded before display.
            int value = item.getValue();



            //对时间进行拆分
            int allMinute = item.getTimestamp();

            String date = item.getDate();

            // The timestamp is read as minutes: 75 gives hour 1 and minute 15. The parts are
            // formatted by formatTwoDigits and joined with a colon.
            int hour = (int) Math.floor(allMinute/60f);

            int minute = allMinute%60;

            String hourStr = WeatherUtils.formatTwoDigits(hour);
            String minuteStr = WeatherUtils.formatTwoDigits(minute);

            String dateStr = hourStr+":"+minuteStr;

            String valueStr=String.valueOf(value);

            BloodSugarHolder realHolder = (BloodSugarHolder) holder;

            realHolder.tvTime.setText(dateStr);
            realHolder.tvValue.setText(valueStr);

            // The unit text is the uric acid string resource and is reset on every bind.
            realHolder.tvUnit.setText(R.string.home_ua_unit);

        }

    }


    @Override
    public int getDefItemViewType(int position) {
        return 1;
    }


    /**
     * 尿酸数据ViewHolder
     */
    public static class BloodSugarHolder extends BaseViewHolder {
        @BindView(R.id.tv_detail_bs_item_time)
        public TextView tvTime;
        @BindView(R.id.tv_detail_bs_item_value)
        public TextView tvValue;
        @BindView(R.id.tv_detail_bs_item_unit)
        public TextView tvUnit;

        public BloodSugarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
