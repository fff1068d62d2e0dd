/*
 * Fills the rows of a list of recorded sports, one Sport per row, all of a single view type. For
 * each row, convert writes the sport's name, chosen from a string array by mode, and the start
 * time as hours and minutes. Unless WeatherUtils.isSportSupported accepts the mode, it also writes
 * the average pace in minutes and seconds, converted when the unit setting is not metric. Rows
 * reach their views through SportHolder, whose fields ButterKnife fills when the holder is built.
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
import com.ixrinex.data.bean.Sport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.CalendarUtil;
import unnamed.MathUtil;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.WeatherUtils;

public class SportAdapter extends BaseTurboAdapter<Sport, BaseViewHolder> {
    /**
     * The unit choice is read from this on every bind, so a changed setting shows up the next time
     * a row is converted.
     */
    public SettingsStore unitSettings = SettingsStore.getInstance();

    public SportAdapter(Context context, List<Sport> list) {
        super(context, list);
    }

    @Override
    public int getDefItemViewType(int position) {
        // Every row uses the same layout, so one constant type is enough.
        return 1;
    }


    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new SportHolder(inflateItemView(R.layout.item_sport, parent));
    }

    @Override
    public void convert(BaseViewHolder holder, Sport data) {
        if (holder instanceof SportHolder) {
            int sportMode = data.getMode();

            String[] arr = ResourceUtils.getStringArray(R.array.sport_toolbar_arr);
            String sportName;
            // Mode 0, negative modes and modes past the end of the array all fall back to entry 1.
            // With a five-entry array, mode 7 shows arr[1] and mode 3 shows arr[3]. The array
            // needs at least two entries.
            if (sportMode <= 0 || sportMode >= arr.length) {
                sportName = arr[1];
            } else {
                sportName = arr[sportMode];
            }

            ((SportHolder) holder).tvMode.setText(sportName);

            long startTimestamp = data.getStartTimestamp();
            // The timestamp is in seconds, so it is scaled to milliseconds for Date: 1600 becomes
            // 1,600,000 ms before CalendarUtil adjusts it for display.
            Date start = CalendarUtil.toDisplayDate(new Date(startTimestamp * 1000));
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String startTime = sdf.format(start);

            ((SportHolder) holder).tvStart.setText(startTime);

            // When this check is true, the whole pace block is hidden and no pace text is set.
            if (WeatherUtils.isSportSupported(data.getMode())) {
                ((SportHolder) holder).llPace.setVisibility(View.GONE);
            } else {
                ((SportHolder) holder).llPace.setVisibility(View.VISIBLE);
                boolean isMetric = unitSettings.isBleMetricSystem();
                int everyKmTime = data.getAverageEveryKMTime();
                if (!isMetric) {
                    everyKmTime = WeatherUtils.kilometersToMiles(everyKmTime);
                }
                // Splits whole seconds into minutes and seconds: 330 gives 5 and 30, shown as 5'
                // then formatTwoDigits(30) then a double quote.
                int low = (int) Math.floor(MathUtil.divide(everyKmTime, 60d));
                int secound = everyKmTime % 60;
                String sedouTxt = WeatherUtils.formatTwoDigits(secound);

                String avedd = low + "'" + sedouTxt + "\"";
                ((SportHolder) holder).tvPace.setText(avedd);
            }
        }
    }


    /**
     * Keeps the four row views. ButterKnife.bind in the constructor fills them before convert
     * reads them.
     */
    public class SportHolder extends BaseViewHolder {
        @BindView(R.id.tv_sport_item_mode)
        public TextView tvMode;
        @BindView(R.id.tv_sport_item_pace)
        public TextView tvPace;
        @BindView(R.id.tv_sport_item_start)
        public TextView tvStart;
        @BindView(R.id.ll_sport_item_pace)
        public LinearLayout llPace;

        public SportHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
