/*
 * Lists per-segment pace entries, one SportSpeedEntry per row, with a single view type. convert
 * shows each entry's index and splits its time in seconds into minutes and seconds. The entry
 * whose index equals the list size gets a different background and a labelled mm:ss text chosen by
 * unit system. Every other entry shows the compact m'ss" form. The unit system is read once, when
 * the adapter is created.
 */
package com.ixrinex.running.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.control.recycler.BaseTurboAdapter;
import com.control.recycler.BaseViewHolder;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.bean.SportSpeedEntry;

import java.util.List;

import unnamed.MathUtil;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.WeatherUtils;

public class SportSpeedAdapter extends BaseTurboAdapter<SportSpeedEntry, BaseViewHolder> {
    /**
     * Set in the constructor only, so a later change to the unit setting does not affect this
     * adapter until a new one is created.
     */
    public boolean metricUnits; //公制

    public SportSpeedAdapter(Context context, List<SportSpeedEntry> list) {
        super(context, list);
        this.metricUnits = SettingsStore.getInstance().isBleMetricSystem();
    }

    @Override
    public int getDefItemViewType(int position) {
        return 1;
    }


    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new SportSpeedHolder(inflateItemView(R.layout.item_sport_speed, parent));
    }

    @Override
    public void convert(BaseViewHolder holder, SportSpeedEntry data) {
        if (holder instanceof SportSpeedHolder) {
            String snum = String.valueOf(data.getIndex());
            ((SportSpeedHolder) holder).tvIndex.setText(snum);

            // Times are whole seconds: 245 gives low 4 and miao 5.
            int speedTime = data.getTimes();
            int low = (int) Math.floor(MathUtil.divide(speedTime, 60d));
            int miao = speedTime % 60;

            String secoTxt = WeatherUtils.formatTwoDigits(miao);

            // Only an index equal to this.data.size() gets the final-row style; any other index,
            // even one past that size, is drawn as a middle row.
            if (data.getIndex() == this.data.size()) {
                //最后一条数据
                ((SportSpeedHolder) holder).llView.setBackgroundResource(R.mipmap.sport_bg_pace2);

                String txt;
                // Metric and imperial differ only in the label string. In both, formatTwoDigits is
                // applied to the minutes as well as the seconds.
                if (metricUnits) {
                    //公制
                    txt = ResourceUtils.getString(R.string.sport_speed_short) + " " + WeatherUtils.formatTwoDigits(low) + ":" + secoTxt;
                } else {
                    //英制
                    txt = ResourceUtils.getString(R.string.sport_speed_short1) + " " + WeatherUtils.formatTwoDigits(low) + ":" + secoTxt;
                }

                ((SportSpeedHolder) holder).tvSpeed.setText(txt);
            } else {
                //中间数据
                ((SportSpeedHolder) holder).llView.setBackgroundResource(R.mipmap.sport_bg_pace1);
                // Middle rows show the minutes unformatted, so 245 seconds becomes 4' then
                // formatTwoDigits(5) then a double quote.
                String txt = low + "'" + secoTxt + "\"";
                ((SportSpeedHolder) holder).tvSpeed.setText(txt);
            }
        }
    }


    /**
     * Holds the three row views, which ButterKnife.bind sets during construction.
     */
    public class SportSpeedHolder extends BaseViewHolder {
        @BindView(R.id.tv_sport_detail_item_number)
        public TextView tvIndex;
        @BindView(R.id.tv_sport_detail_item_pace)
        public TextView tvSpeed;
        @BindView(R.id.ll_sport_detail_item_view)
        public LinearLayout llView;

        public SportSpeedHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
