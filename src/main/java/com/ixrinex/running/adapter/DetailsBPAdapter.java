/*
 * Lists blood pressure readings, one row per Pressure, and each row shows the date and clock time,
 * the high/low values and a unit. Every position has view type 1 and is built as a PressureHolder
 * from item_details_health_data. convert chooses the icon from the pair of values.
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
import com.ixrinex.data.bean.Pressure;

import java.util.List;

import unnamed.WeatherUtils;

public class DetailsBPAdapter extends BaseTurboAdapter<Pressure, BaseViewHolder> {

    public DetailsBPAdapter(Context context, List<Pressure> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new PressureHolder(inflateItemView(R.layout.item_details_health_data, parent));
    }

    @Override
    public void convert(BaseViewHolder helper, Pressure pressure) {
        if (helper instanceof PressureHolder) {
            int valuetwo = pressure.getLowValue();
            int valueone = pressure.getHighValue();
            // Layout position 1 always gets the details_bp_data icon. Other rows count as normal
            // only when low is 60 to 90 and high is 90 to 120, bounds included, so 120/80 gets the
            // plain line while 125/80 or 120/55 gets the red one. Text colors are left as they
            // are.
            if (helper.getLayoutPosition() == 1) {
                ((PressureHolder) helper).imgIcon.setImageResource(R.mipmap.details_bp_data);
            } else if (valuetwo < 60 || valuetwo > 90 || valueone < 90 || valueone > 120) {
                ((PressureHolder) helper).imgIcon.setImageResource(R.mipmap.details_line_red);
            } else {
                ((PressureHolder) helper).imgIcon.setImageResource(R.mipmap.details_line);
            }
            int timestamp = pressure.getTimestamp();
            String date = pressure.getDate();
            // The timestamp splits into floor(timestamp / 60) and timestamp % 60 around a colon,
            // so 540 gives the parts 9 and 0.
            String time = WeatherUtils.formatTwoDigits((int) Math.floor(timestamp / 60f)) + ":" +
                    WeatherUtils.formatTwoDigits(timestamp % 60);
            String time1 = date + " " + time;
            // The high value is shown first, then the low one, for example 120/80.
            String value = valueone + "/" + valuetwo;
            ((PressureHolder) helper).tvDate.setText(time1);
            ((PressureHolder) helper).tvValue.setText(value);
            ((PressureHolder) helper).tvUnit.setText(R.string.home_bp_unit);
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        return 1;
    }

    public class PressureHolder extends BaseViewHolder {

        @BindView(R.id.tv_detail_bp_item_date)
        public TextView tvDate;
        @BindView(R.id.tv_detail_bp_item_value)
        public TextView tvValue;
        @BindView(R.id.tv_detail_bp_item_unit)
        public TextView tvUnit;
        @BindView(R.id.img_details_health_icon)
        public ImageView imgIcon;

        public PressureHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
