/*
 * Lists blood oxygen readings, one row per Oxygen, and each row shows the date and clock time, the
 * value as a percentage and a unit label. With a single view type, onCreateDefViewHolder builds
 * OxgenHolder rows from item_details_health_data. convert picks the icon and the text color from
 * the value.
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
import com.ixrinex.data.bean.Oxygen;

import java.util.List;

import unnamed.ResourceUtils;
import unnamed.WeatherUtils;

public class DetailsBOAdapter extends BaseTurboAdapter<Oxygen, BaseViewHolder> {

    public DetailsBOAdapter(Context context, List<Oxygen> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new OxgenHolder(inflateItemView(R.layout.item_details_health_data, parent));
    }

    @Override
    public void convert(BaseViewHolder helper, Oxygen oxgen) {
        if (helper instanceof OxgenHolder) {
            int value = oxgen.getValue();
            // Layout position 1 always gets the details_bo_data icon, whatever its value. Other
            // rows get the red line below 95 and the plain line from 95 up, so 94 is red and 95 is
            // not.
            if (helper.getLayoutPosition() == 1) {
                ((OxgenHolder) helper).imgIcon.setImageResource(R.mipmap.details_bo_data);
            } else if (value < 95) {
                ((OxgenHolder) helper).imgIcon.setImageResource(R.mipmap.details_line_red);
            } else {
                ((OxgenHolder) helper).imgIcon.setImageResource(R.mipmap.details_line);
            }
            // Text color uses the 95 threshold for every row, including position 1. It is set on
            // each bind, so a recycled row does not keep a previous red.
            int valueColor = 0;
            if (value < 95) {
                valueColor = ResourceUtils.getColor(R.color.textRed);
            } else {
                valueColor = ResourceUtils.getColor(R.color.textValue);
            }
            ((OxgenHolder) helper).tvDate.setTextColor(valueColor);
            ((OxgenHolder) helper).tvValue.setTextColor(valueColor);
            ((OxgenHolder) helper).tvUnit.setTextColor(valueColor);
            int timestamp = oxgen.getTimestamp();
            String date = oxgen.getDate();
            // The timestamp splits into floor(timestamp / 60) and timestamp % 60 joined by a
            // colon, and the date is put in front with a space, so 75 gives the parts 1 and 15.
            String time = WeatherUtils.formatTwoDigits((int) Math.floor(timestamp / 60f)) + ":" +
                    WeatherUtils.formatTwoDigits(timestamp % 60);
            String time1 = date + " " + time;
            String value1 = value + "%";
            ((OxgenHolder) helper).tvDate.setText(time1);
            ((OxgenHolder) helper).tvValue.setText(value1);
            ((OxgenHolder) helper).tvUnit.setText(R.string.detail_oxygen_unit);
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        return 1;
    }

    public class OxgenHolder extends BaseViewHolder {

        @BindView(R.id.tv_detail_bp_item_date)
        public TextView tvDate;
        @BindView(R.id.tv_detail_bp_item_value)
        public TextView tvValue;
        @BindView(R.id.tv_detail_bp_item_unit)
        public TextView tvUnit;
        @BindView(R.id.img_details_health_icon)
        public ImageView imgIcon;

        public OxgenHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
