/*
 * Lists alarm ring choices, one row per AlarmRing, each showing the ring name and an image that
 * marks whether the ring is enabled. convert fills a recycled row from its item, and every row
 * uses the item_alarm_ring layout.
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
import com.ixrinex.running.bean.AlarmRing;

import java.util.List;

public class AlarmRingAdapter extends BaseTurboAdapter<AlarmRing, BaseViewHolder> {

    public AlarmRingAdapter(Context context, List<AlarmRing> dataSet) {
        super(context, dataSet);
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new AlarmRingHolder(inflateItemView(R.layout.item_alarm_ring, parent));
    }

    @Override
    public void convert(BaseViewHolder baseHolder, AlarmRing ring) {
        if (baseHolder instanceof AlarmRingHolder) {
            String name = ring.getRingName();
            boolean isEnable = ring.isRingEnable();
            AlarmRingHolder holder = (AlarmRingHolder) baseHolder;
            holder.tvName.setText(name);
            // Both states set an image explicitly, so a recycled row never keeps the marker of the
            // ring it showed before.
            holder.imgRing.setImageResource(isEnable ? R.drawable.personal_gender_selected :
                    R.drawable.personal_gender_default);
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        // A single view type for all rows lets onCreateDefViewHolder ignore viewType.
        return 1;
    }

    /**
     * Static nested class, so it holds no reference to the adapter; ButterKnife.bind fills its two
     * fields in the constructor.
     */
    public static class AlarmRingHolder extends BaseViewHolder {
        @BindView(R.id.tv_item_alarm_ring_name)
        public TextView tvName;
        @BindView(R.id.img_item_alarm_ring)
        public ImageView imgRing;

        public AlarmRingHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
