/*
 * Lists HomeItem entries on a home screen, taking the view type from each item's home type. Type 0
 * gives a HealthHolder row and anything else a Home1SetHolder. In convertPayloads a health row
 * with no payloads is built by bindHealth, and with payloads only its value and unit change.
 * bindHealth picks the row image from the item's type and from current settings and today's date.
 * Because of that, the same item can show a different image on a later bind.
 */
package com.ixrinex.running.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.control.recycler.BaseTurboAdapter;
import com.control.recycler.BaseViewHolder;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.bean.HomeItem;
import com.ixrinex.running.function.menstrualcycle.CalendarDay;
import com.ixrinex.running.function.menstrualcycle.CycleCalculator;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.DateUtils2;
import unnamed.ResourceUtils;
import unnamed.SettingsStore;

/**
 * 首页
 */
public class HomeAdapter1 extends BaseTurboAdapter<HomeItem, BaseViewHolder> {

    public SettingsStore config = SettingsStore.getInstance();

    public HomeAdapter1(Context context, List<HomeItem> datas) {
        super(context, datas);
    }

    @Override
    public int getDefItemViewType(int position) {
        // The header count is subtracted to map an adapter position to a data index. With two
        // headers, position 2 reads the first item.
        return getItem(position - getHeaderViewsCount()).getHomeType();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HealthHolder(inflateItemView(R.layout.item_home_health2, parent));
        } else {
            return new Home1SetHolder(inflateItemView(R.layout.item_home_set, parent));
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @Nullable HomeItem item) {

    }

    @Override
    public void convertPayloads(@NonNull BaseViewHolder holder, @Nullable HomeItem item, @NonNull List<Object> payloads) {
        if (holder instanceof HealthHolder) {
            if (payloads.isEmpty()) {
                bindHealth(holder, item);
            } else {
                String value = item.getValue();
                String unit = item.getUnit();
                HealthHolder healthHolder = (HealthHolder) holder;
                healthHolder.tvValue.setText(value);
                healthHolder.tvUnit.setText(unit);
            }
        } else if (holder instanceof Home1SetHolder) {
            bindSet(holder, item);
        }
    }

    public final void bindSet(BaseViewHolder holder, HomeItem item) {
    }

    /**
     * Casts to HealthHolder, so it must only get holders for view type 0. The image is chosen here
     * by the switch below, not read from the item.
     */
    public final void bindHealth(BaseViewHolder holder, HomeItem item) {
        String name = item.getName();
        long timestamp = item.getTimestamp();
        String value = item.getValue();
        String unit = item.getUnit();
        // This is the item's type, separate from the home type used for the view type. Values 0 to
        // 9 each have their own image, and any other value gets the generic drawable.
        int type = item.getType();
        int imgResId;
        switch (type) {
            case 0:
                imgResId = R.mipmap.home_sports_bg;
                break;
            case 1:
                imgResId = R.mipmap.home_sleep_bg;
                break;
            case 2:
                imgResId = R.mipmap.home_heart_rate_bg;
                break;
            case 3:
                imgResId = R.mipmap.home_blood_pressure_bg;
                break;
            case 4:
                imgResId = R.mipmap.home_blood_oxygen_bg;
                break;
            case 5:
                // The metric setting chooses between two body temperature images.
                if (config.isBleMetricSystem()) {
                    // 公制
                    imgResId = R.mipmap.home_body_temperature_bg;
                } else {
                    // 英制
                    imgResId = R.mipmap.home_body_temperature_bg_f;
                }
                break;
            case 6:
                imgResId = R.mipmap.home_blood_sugar;
                break;
            case 7:
                imgResId = R.mipmap.home_ruic_acid;
                break;
            case 8:
                imgResId = R.mipmap.home_blood_lipids;
                break;
            case 9:
                // Only a switch value of 1 shows the current cycle phase image. Any other value
                // shows the plain menstrual image.
                if (SettingsStore.getInstance().getMensDevDispSwitch() == 1) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR); // 当前年份
                    // Calendar.MONTH is zero-based and is passed to getDayType unchanged, so
                    // January is passed as 0.
                    int month = calendar.get(Calendar.MONTH); // 当前月份(0-11)
                    int day = calendar.get(Calendar.DAY_OF_MONTH); // 当前日期
                    //判断当天是什么期
                    CalendarDay.DayType type1 = CycleCalculator.getDayType(year, month, day);
                    // 当前是什么期
                    switch (type1) {
                        case MENSTRUAL_PERIOD:
                            imgResId = R.mipmap.home_menstual_period_bg;
                            break;
                        case OVULATION_PERIOD:
                            imgResId = R.mipmap.home_ovulation_period_bg;
                            break;
                        // Every day type besides menstrual and ovulation shows the safe period
                        // image.
                        default:
                            imgResId = R.mipmap.home_safe_period_bg;
                            break;
                    }
                } else {
                    imgResId = R.mipmap.home_menstrual_bg;
                }
                break;
            default:
                imgResId = R.drawable.bg_home_item;
        }

        HealthHolder healthHolder = (HealthHolder) holder;
        // The chosen id may name a mipmap or a drawable resource, and either one is loaded through
        // ResourceUtils.getDrawable.
        healthHolder.imgIcon.setImageDrawable(ResourceUtils.getDrawable(imgResId));
        healthHolder.tvName.setText(name);
        // Passes the pattern MM-dd, so the date text shows month and day only.
        healthHolder.tvDate.setText(DateUtils2.formatDate(new Date(
                timestamp), "MM-dd"));
        healthHolder.tvValue.setText(value);
        healthHolder.tvUnit.setText(unit);
    }

    public class HealthHolder extends BaseViewHolder {
        @BindView(R.id.img_home_item_health)
        public ImageView imgIcon;
        @BindView(R.id.ll_home_item_bg)
        public RelativeLayout llBg;
        @BindView(R.id.tv_home_item_name)
        public TextView tvName;
        @BindView(R.id.tv_home_item_date)
        public TextView tvDate;
        @BindView(R.id.tv_home_item_value)
        public TextView tvValue;
        @BindView(R.id.tv_home_item_unit)
        public TextView tvUnit;

        public HealthHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class Home1SetHolder extends BaseViewHolder {

        public Home1SetHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
