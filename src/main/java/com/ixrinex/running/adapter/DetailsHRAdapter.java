/*
 * Lists HeartRate readings in the shared health-data row layout, each row with a date-and-time
 * line, an integer value, a fixed unit and an icon. onCreateDefViewHolder inflates a
 * HeartRateHolder, and convert chooses the icon from the row position and the value, then writes
 * the texts. Every position has the same view type.
 */
package com.ixrinex.running.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.control.recycler.BaseTurboAdapter;
import com.control.recycler.BaseViewHolder;
import com.ixrinex.bmwear.R;
import com.ixrinex.data.bean.HeartRate;

import java.util.List;

import unnamed.WeatherUtils;

public class DetailsHRAdapter extends BaseTurboAdapter<HeartRate, BaseViewHolder> {

    public DetailsHRAdapter(Context context, List<HeartRate> data) {
        super(context, data);
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {

        return new HeartRateHolder(inflateItemView(R.layout.item_details_health_data, parent));

    }

    @Override
    protected void convert(BaseViewHolder holder, HeartRate item) {


        if (holder instanceof HeartRateHolder){
            int value = item.getValue();

            // The row at layout position 1 always gets the heart-rate data icon, whatever its
            // value. Every other row gets the red line icon when the value is above 100 or below
            // 60, and the green line icon for 60 to 100 inclusive. So 59 and 101 show red, while
            // 60 and 100 show green.
            if (holder.getLayoutPosition()==1){
                ((HeartRateHolder) holder).imgIcon.setImageResource(R.mipmap.details_hr_data);
            }else {
                if (value>100||value<60){
                    //红色图标
                    ((HeartRateHolder) holder).imgIcon.setImageResource(R.mipmap.details_line_red);
                }else {
                    //绿色图标
                    ((HeartRateHolder) holder).imgIcon.setImageResource(R.mipmap.details_line);
                }
            }

            int allMinute = item.getTimestamp();

            String dateTime = item.getDate();

            // The timestamp is read as total minutes: 1439 gives hour 23 and minute 59. The item's
            // date string is placed before the time, separated by a space.
            int hour = (int) Math.floor(allMinute/60f);
            int minute = allMinute%60;

            String hourStr = WeatherUtils.formatTwoDigits(hour);
            String minuteStr = WeatherUtils.formatTwoDigits(minute);


            String dateStr = dateTime +" "+ hourStr+":"+minuteStr;

            // The value is an int, so it is shown without a decimal part.
            String valueStr=value+"";
            HeartRateHolder realHolder = (HeartRateHolder) holder;

            realHolder.tvDate.setText(dateStr);
            realHolder.tvValue.setText(valueStr);

            realHolder.tvUnit.setText(R.string.home_hr_unit);

        }

    }


    @Override
    public int getDefItemViewType(int position) {
        return 1;
    }


    /**
     * 心率数据ViewHolder
     */
    public class HeartRateHolder extends BaseViewHolder {
        @BindView(R.id.tv_detail_bp_item_date)
        public TextView tvDate;
        @BindView(R.id.tv_detail_bp_item_value)
        public TextView tvValue;
        @BindView(R.id.tv_detail_bp_item_unit)
        public TextView tvUnit;
        @BindView(R.id.img_details_health_icon)
        public ImageView imgIcon;

        public HeartRateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
