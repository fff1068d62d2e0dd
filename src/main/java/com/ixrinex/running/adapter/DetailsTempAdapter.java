/*
 * Lists Temperature readings in the shared health-data row layout, showing each value in Celsius
 * or Fahrenheit. The unit choice is read once, in the constructor, from SettingsStore. On each
 * bind, convert picks an icon and a text colour by comparing the raw value with 3730. It then
 * converts the value for the chosen unit and writes a date-and-time line built from a timestamp
 * counted in seconds. Every position has the same view type and uses HeartRateHolder.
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
import com.ixrinex.data.bean.Temperature;

import java.util.List;

import unnamed.ResourceUtils;
import unnamed.SettingsStore;
import unnamed.WeatherUtils;

public class DetailsTempAdapter extends BaseTurboAdapter<Temperature, BaseViewHolder> {

    public SettingsStore settings;
    /**
     * The value is read only in the constructor, so a later settings change reaches existing
     * adapters only if this public field is set directly.
     */
    public boolean isCelsius=true;//true表示摄氏度，false表示华氏度

    public DetailsTempAdapter(Context context, List<Temperature> data) {
        super(context, data);

        settings = SettingsStore.getInstance();
        isCelsius = settings.isBleMetricSystem();
    }


    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {

        return new HeartRateHolder(inflateItemView(R.layout.item_details_health_data, parent));

    }

    @Override
    protected void convert(BaseViewHolder holder, Temperature item) {


        if (holder instanceof HeartRateHolder){
            int value = item.getValue();
            
            // Position 1 always shows the temperature data icon. Other rows show the red line icon
            // when the raw value is above 3730, and the green one otherwise, so 3730 itself is
            // green.
            if (holder.getLayoutPosition()==1){
                ((HeartRateHolder) holder).imgIcon.setImageResource(R.mipmap.details_temp_data);
            }else {
                if (value>3730){
                    //红色图标
                    ((HeartRateHolder) holder).imgIcon.setImageResource(R.mipmap.details_line_red);
                }else {
                    //绿色图标
                    ((HeartRateHolder) holder).imgIcon.setImageResource(R.mipmap.details_line);
                }
            }

            // The same 3730 threshold colours all three texts. Colours are set on every bind so
            // that a recycled row does not keep the red from an earlier item.
            int color = value>3730? ResourceUtils.getColor(R.color.textRed):ResourceUtils.getColor(R.color.textValue);

            HeartRateHolder realHolder = (HeartRateHolder) holder;
            realHolder.tvDate.setTextColor(color);
            realHolder.tvValue.setTextColor(color);
            realHolder.tvUnit.setTextColor(color);
            
            
            String unit = "";
            
            float showValue=0f;
            // The raw int is converted by WeatherUtils.centimetersToMeters when isCelsius is true,
            // and by WeatherUtils.celsiusToFahrenheit when it is false. The unit label comes from
            // the matching string resource.
            if (isCelsius){
                showValue = WeatherUtils.centimetersToMeters(value);
                unit = ResourceUtils.getString(R.string.unit_celsius);
            }else {
                showValue = WeatherUtils.celsiusToFahrenheit(value);
                unit = ResourceUtils.getString(R.string.unit_fahrenheit);
            }
            
            int secondAllTime = item.getTimestamp();

            String dateTime = item.getDate();
            // Unlike the other detail adapters, this timestamp is divided by 60 first, as seconds.
            // For example, 37230 gives 620 minutes, then hour 10 and minute 20.
            int minuteAllTime = (int) Math.floor(secondAllTime/60f);

            int hour = (int) Math.floor(minuteAllTime/60f);
            int minute = minuteAllTime%60;

            String hourStr = WeatherUtils.formatTwoDigits(hour);
            String minuteStr = WeatherUtils.formatTwoDigits(minute);


            String dateStr = dateTime +" "+ hourStr+":"+minuteStr;

            // showValue is a float, so the text uses Java's float formatting, which always has a
            // decimal part.
            String valueStr=showValue+"";
            

            
            realHolder.tvDate.setText(dateStr);
            realHolder.tvValue.setText(valueStr);

            realHolder.tvUnit.setText(unit);

        }

    }


    @Override
    public int getDefItemViewType(int position) {
        return 1;
    }


    /**
     * 体温数据ViewHolder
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
