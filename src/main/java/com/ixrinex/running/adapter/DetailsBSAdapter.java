/*
 * Shows a list of BloodSugar readings, one row per reading, each with a time of day, a rounded
 * value and a fixed unit string. The base adapter calls onCreateDefViewHolder to inflate a row
 * into a BloodSugarHolder, whose views ButterKnife fills, and then calls convert to write one
 * reading into that row. Every position reports the same view type, so all rows share one layout.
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
import com.ixrinex.data.bean.BloodSugar;

import java.util.List;

import unnamed.MathUtil;
import unnamed.WeatherUtils;

/**
 * 功能介绍：血糖数据适配器
 */
public class DetailsBSAdapter extends BaseTurboAdapter<BloodSugar, BaseViewHolder> {

    public DetailsBSAdapter(Context context, List<BloodSugar> data) {
        super(context, data);
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {

        return new BloodSugarHolder(inflateItemView(R.layout.item_details_bs_data, parent));

    }

    @Override
    protected void convert(BaseViewHolder holder, BloodSugar item) {


        // Rows from onCreateDefViewHolder are always BloodSugarHolder; a holder of any other type
        // is left untouched.
        if (holder instanceof BloodSugarHolder){
            double  value = item.getValue();

            // The reading goes through MathUtil.roundTo with 10 and 1 before it becomes text.
            // String.valueOf on a double keeps a decimal part, so a whole value shows as 6.0.
            value = MathUtil.roundTo(value,10,1);

            //对时间进行拆分
            int allMinute = item.getTimestamp();

            String date = item.getDate();

            // The timestamp is read as a count of minutes: 605 gives hour 10 and minute 5. Each
            // part is formatted by formatTwoDigits, and the parts are joined with a colon.
            int hour = (int) Math.floor(allMinute/60f);

            int minute = allMinute%60;

            String hourStr = WeatherUtils.formatTwoDigits(hour);
            String minuteStr = WeatherUtils.formatTwoDigits(minute);

            String dateStr = hourStr+":"+minuteStr;

            String valueStr=String.valueOf(value);

            BloodSugarHolder realHolder = (BloodSugarHolder) holder;

            realHolder.tvTime.setText(dateStr);
            realHolder.tvValue.setText(valueStr);

            // The unit comes from a string resource and is set on every bind, whatever the
            // reading.
            realHolder.tvUnit.setText(R.string.home_bs_unit);

        }

    }


    @Override
    public int getDefItemViewType(int position) {
        return 1;
    }


    /**
     * 血糖数据ViewHolder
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
            // The Unbinder that bind returns is not kept, so the views stay bound for the holder's
            // whole life.
            ButterKnife.bind(this, itemView);
        }
    }
}
