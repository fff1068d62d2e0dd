/*
 * Lists MusicInfo entries as rows that show the title and, when it is non-zero, a minutes:seconds
 * duration. No click handlers are set, so the rows are display only.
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
import com.ixrinex.running.bean.MusicInfo;

import java.util.List;

import unnamed.MathUtil;
import unnamed.WeatherUtils;

public class MusicLocalityAdapter extends BaseTurboAdapter<MusicInfo, BaseViewHolder> {

    public MusicLocalityAdapter(Context context, List<MusicInfo> datas) {
        super(context, datas);
    }

    @Override
    public int getDefItemViewType(int position) {
        return 1;
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new MusicHolder(inflateItemView(R.layout.item_music_locality, parent));
    }

    @Override
    public void convert(BaseViewHolder holder, MusicInfo data) {
        if (holder instanceof MusicHolder) {
            ((MusicHolder) holder).tvName.setText(data.getTitle());
            // getTime is divided by 1000, and the cast to int keeps whole seconds. Any value that
            // comes out as 0 hides the duration text.
            int time = (int) MathUtil.divide(data.getTime(), 1000.0);
            if (time == 0) {
                ((MusicHolder) holder).tvTime.setVisibility(View.GONE);
            } else {
                ((MusicHolder) holder).tvTime.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                // For example, a time of 185 gives minute = floor(185/60f) = 3 and seconds = 185 %
                // 60 = 5. Each number goes through formatTwoDigits, and the two are joined by a
                // colon.
                int minute = (int) Math.floor(time / 60f);
                sb.append(WeatherUtils.formatTwoDigits(minute)).append(":")
                        .append(WeatherUtils.formatTwoDigits(time % 60));
                ((MusicHolder) holder).tvTime.setText(sb.toString());
            }
        }
    }

    public class MusicHolder extends BaseViewHolder {
        @BindView(R.id.tv_music_name)
        public TextView tvName;
        @BindView(R.id.tv_music_time)
        public TextView tvTime;

        public MusicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
