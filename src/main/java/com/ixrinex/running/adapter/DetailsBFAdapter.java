/*
 * Lists blood fat readings, one row per BloodFat, and each row shows a clock time and four values
 * with a unit. Every position reports view type 1, and onCreateDefViewHolder always inflates
 * item_details_bf_data into a BloodFatHolder, which convert then fills.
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
import com.ixrinex.data.bean.BloodFat;

import java.util.List;

import unnamed.MathUtil;
import unnamed.ResourceUtils;
import unnamed.WeatherUtils;

public class DetailsBFAdapter extends BaseTurboAdapter<BloodFat, BaseViewHolder> {

    public DetailsBFAdapter(Context context, List<BloodFat> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BloodFatHolder(inflateItemView(R.layout.item_details_bf_data, parent));
    }

    @Override
    public void convert(BaseViewHolder helper, BloodFat bloodFat) {
        // Holders of any other type are left untouched.
        if (helper instanceof BloodFatHolder) {
            String unit = ResourceUtils.getString(R.string.home_bf_unit);
            // Each stored reading is divided by 100.0 through MathUtil.divide, with 2 as its third
            // argument. The double is then joined to the unit text by Java string conversion, so a
            // quotient of 5.2 shows as 5.2, not 5.20.
            double cholesterol = MathUtil.divide(bloodFat.getCholesterol(), 100.0, 2);
            double triglyceride = MathUtil.divide(bloodFat.getTriglyceride(), 100.0, 2);
            double highDensityCholesterol = MathUtil.divide(bloodFat.getHighCholesterol(), 100.0, 2);
            double lowDensityCholesterol = MathUtil.divide(bloodFat.getLowCholesterol(), 100.0, 2);
            int timestamp = bloodFat.getTimestamp();
            bloodFat.getDate();
            // The timestamp is split into floor(timestamp / 60) and timestamp % 60. Each part goes
            // through WeatherUtils.formatTwoDigits, and the two are joined with a colon, so 615
            // gives the parts 10 and 15.
            String time = WeatherUtils.formatTwoDigits((int) Math.floor(timestamp / 60f)) + ":" +
                    WeatherUtils.formatTwoDigits(timestamp % 60);
            String mcholesterol = cholesterol + unit;
            String mtriglyceride = triglyceride + unit;
            String mhighDensityCholesterol = highDensityCholesterol + unit;
            String mlowDensityCholesterol = lowDensityCholesterol + unit;
            ((BloodFatHolder) helper).tvTime.setText(time);
            ((BloodFatHolder) helper).tvCholesterol.setText(mcholesterol);
            ((BloodFatHolder) helper).tvTriglyceride.setText(mtriglyceride);
            ((BloodFatHolder) helper).tvHighDensityCholesterol.setText(mhighDensityCholesterol);
            ((BloodFatHolder) helper).tvLowDensityCholesterol.setText(mlowDensityCholesterol);
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        // There is one row type for every position, and onCreateDefViewHolder does not look at
        // viewType.
        return 1;
    }

    /**
     * A static nested holder whose fields ButterKnife.bind fills in from item_details_bf_data.
     */
    public static class BloodFatHolder extends BaseViewHolder {
        @BindView(R.id.tv_detail_bf_item_time)
        public TextView tvTime;
        @BindView(R.id.tv_detail_bf_item_cholesterol)
        public TextView tvCholesterol;
        @BindView(R.id.tv_detail_bf_item_triglyceride)
        public TextView tvTriglyceride;
        @BindView(R.id.tv_detail_bf_item_high_density_cholesterol)
        public TextView tvHighDensityCholesterol;
        @BindView(R.id.tv_detail_bf_item_low_density_cholesterol)
        public TextView tvLowDensityCholesterol;

        public BloodFatHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
