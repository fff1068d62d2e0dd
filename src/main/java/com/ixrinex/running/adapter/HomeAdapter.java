/*
 * Lists HomeItem entries for a home screen, choosing a row layout from each item's home type. Type
 * 0 gets a HealthHolder with icon, name, date, value and unit, and every other type gets a
 * HomeSetHolder with no bound views. Rows are filled in convertPayloads. A health row with no
 * payloads is filled in full by bindHealth, while payloads refresh only its value and unit. Set
 * rows are passed to bindSet.
 */
package com.ixrinex.running.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.control.recycler.BaseTurboAdapter;
import com.control.recycler.BaseViewHolder;
import com.ixrinex.bmwear.R;
import com.ixrinex.running.bean.HomeItem;

import java.util.Date;
import java.util.List;

import unnamed.DateUtils2;
import unnamed.SettingsStore;

/**
 * 首页
 */
public class HomeAdapter extends BaseTurboAdapter<HomeItem, BaseViewHolder> {

    public SettingsStore config = SettingsStore.getInstance();

    public HomeAdapter(Context context, List<HomeItem> datas) {
        super(context, datas);
    }

    @Override
    public int getDefItemViewType(int position) {
        // Adapter positions count header views first, so the header count is subtracted to index
        // the data list. With one header, position 3 reads item 2.
        return getItem(position - getHeaderViewsCount()).getHomeType();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only 0 selects the health layout; any other value, including unknown ones, falls through
        // to the set layout.
        if (viewType == 0) {
            return new HealthHolder(inflateItemView(R.layout.item_home_health, parent));
        } else {
            return new HomeSetHolder(inflateItemView(R.layout.item_home_set, parent));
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
        } else if (holder instanceof HomeSetHolder) {
            bindSet(holder, item);
        }
    }

    public final void bindSet(BaseViewHolder holder, HomeItem item) {
    }

    /**
     * Casts to HealthHolder, so it may only receive holders created for view type 0. The icon
     * comes directly from the item's image resource id.
     */
    public final void bindHealth(BaseViewHolder holder, HomeItem item) {
        String name = item.getName();
        long timestamp = item.getTimestamp();
        String value = item.getValue();
        String unit = item.getUnit();
        int imgResId = item.getImgResId();

        HealthHolder healthHolder = (HealthHolder) holder;
        healthHolder.imgIcon.setImageResource(imgResId);
        healthHolder.tvName.setText(name);
        // The timestamp is treated as milliseconds since the epoch, as the Date constructor
        // expects.
        healthHolder.tvDate.setText(DateUtils2.formatDate(new Date(
                timestamp)));
        healthHolder.tvValue.setText(value);
        healthHolder.tvUnit.setText(unit);
    }

    public class HealthHolder extends BaseViewHolder {
        @BindView(R.id.img_home_item_health)
        public ImageView imgIcon;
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

    public class HomeSetHolder extends BaseViewHolder {

        public HomeSetHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
